/*
 * Reads a mute flag and an integer level from JSON next to "_type". Execute calls
 * ucipHandler.soundUpdateNotification with the mute flag as its only argument.
 */
package com.bralevo.unified.html.protocols.ucip.model.receive

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.MessageHandler

@Suppress("UNUSED")
class SoundUpdateNotificationReceive(
    @SerializedName("_type") override val type: String,
    @SerializedName("mute") val mute: Boolean,
    @SerializedName("level") val level: Int
) : UCIPMessage(type) {

    override fun execute(handler: MessageHandler) {
        handler.ucipHandler.soundUpdateNotification(mute)
    }
}
