package com.bralevo.unified.html.protocols.igt.model.transmit

import com.google.gson.annotations.SerializedName

/**
 * Pauses the game's auto spins while a lobby message (reality check) is shown.
 */
class IGTAutoSpinPause {
    @SerializedName("message")
    val message = "cust2rgsAutoSpinPause"

    @SerializedName("Version")
    val version = "1.0.2"
}
