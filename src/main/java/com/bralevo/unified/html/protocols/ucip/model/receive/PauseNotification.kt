/*
 * Carries a boolean "pause" flag. Execute forwards it to ucipHandler.pauseNotification, so this
 * one message type covers both the true and the false state.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

@Suppress("UNUSED")
class PauseNotification(
    @SerializedName("_type") override val type: String,
    @SerializedName("pause") val pause: Boolean
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.pauseNotification(pause)
    }
}
