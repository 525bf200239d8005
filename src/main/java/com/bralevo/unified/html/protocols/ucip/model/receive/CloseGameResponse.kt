/*
 * A message with no payload, whose only mapped field is "_type"; executing it passes the
 * close-game response directly to the handler's ucipHandler.closeGameResponse.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class CloseGameResponse(
    @SerializedName("_type") override val type: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.closeGameResponse()
    }
}
