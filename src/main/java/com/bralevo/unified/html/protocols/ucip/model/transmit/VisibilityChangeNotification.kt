package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName
import com.bralevo.unified.html.protocols.ucip.UCIPConstantsKt

/**
 * Tells the game whether it is visible to the player (false while covered by a lobby message).
 */
internal class VisibilityChangeNotification(
    @SerializedName("visible") val visible: Boolean
) {
    @SerializedName("_type")
    val type = UCIPConstantsKt.VISIBILITY_CHANGE_NOTIFICATION
}
