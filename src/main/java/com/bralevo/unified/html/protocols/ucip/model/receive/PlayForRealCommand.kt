/*
 * A message with no payload, whose only mapped field is "_type"; executing it only invokes
 * ucipHandler.playForRealCommand on the handler it is given.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

@Suppress("UNUSED")
class PlayForRealCommand(
        @SerializedName("_type") override val type: String
): UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.playForRealCommand()
    }
}
