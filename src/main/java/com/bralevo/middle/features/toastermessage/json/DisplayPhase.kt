package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.SerializedName

/**
 * When a dialog may show relative to the game's autoplay.
 */
enum class DisplayPhase {
    @SerializedName("default")
    DEFAULT,

    @SerializedName("now")
    NOW,

    @SerializedName("endOfAutoplay")
    END_OF_AUTOPLAY
}
