/*
 * A message with no payload, read from JSON where "_type" is its only mapped field; executing it
 * only calls the handler's ucipHandler to report that auto-play has ended.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

class AutoPlayEndNotification(
    @SerializedName("_type") override val type: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.autoPlayEndNotification()
    }
}
