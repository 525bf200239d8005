package com.bralevo.unified.html.protocols.igt.model.transmit

import com.google.gson.annotations.SerializedName

/**
 * Resumes the game's auto spins once the lobby message is closed.
 */
class IGTAutoSpinResume {
    @SerializedName("message")
    val message = "cust2rgsAutoSpinResume"

    @SerializedName("Version")
    val version = "1.0.2"
}
