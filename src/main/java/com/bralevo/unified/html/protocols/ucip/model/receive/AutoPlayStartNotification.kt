/*
 * A message with no payload, read from JSON "_type" alone; executing it forwards an auto-play
 * start event to the handler's ucipHandler and does nothing more.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

@Suppress("UNUSED")
class AutoPlayStartNotification(
    @SerializedName("_type") override val type: String
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.autoPlayStartNotification()
    }

}
