package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.ucip.UCIPConstantsKt

/**
 * Tells the game the lobby's sound setting, in the shape the game reports its own: a mute flag and
 * a volume level.
 */
internal class SoundUpdateNotificationSend(
    @Transient val enabled: Boolean,
    @SerializedName("level") val level: Int
) {
    @SerializedName("mute")
    val mute = !enabled

    @SerializedName("_type")
    val type = UCIPConstantsKt.SOUND_UPDATE_NOTIFICATION_SEND
}
