/*
 * A message with no payload, whose only mapped field is "_type"; executing it asks the handler's
 * ucipHandler to show the discovery dialog via showDiscoveryDialogCommand.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

@Suppress("UNUSED")
class ShowDiscoveryDialogCommand(
    @SerializedName("_type") override val type: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.showDiscoveryDialogCommand()
    }

}
