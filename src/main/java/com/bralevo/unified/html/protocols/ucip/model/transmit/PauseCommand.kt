/*
 * Pause command message, written by Gson as a pause flag plus its fixed _type tag.
 */
package com.bralevo.unified.html.protocols.ucip.model.transmit

import com.google.gson.annotations.SerializedName

internal class PauseCommand(
    @SerializedName("pause") val pause: Boolean
) {

    @SerializedName("_type")
    val type = "ucip.pause.w2gPauseCommand"
}
