package com.bralevo.unified.html.protocols.igt.model.transmit

import com.google.gson.annotations.SerializedName

/**
 * Sets the game's audio to the lobby's sound setting, sent as the text "true" or "false".
 */
class IGTToggleSound(
    @SerializedName("Params") val isSoundEnabled: String
) {
    @SerializedName("message")
    val message = "cust2rgsToggleSound"

    @SerializedName("Version")
    val version = "1.0.2"
}
