package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.SerializedName

/**
 * A button of a server dialog: its text, the input sent back when it is tapped, its kind
 * (close, cancel or actionable) and, for actionable ones, what it does.
 */
class Button {
    @SerializedName("buttonText")
    var buttonText: String? = null

    @SerializedName("buttonInput")
    var buttonInput: String? = null

    @SerializedName("buttonType")
    var buttonType: String? = null

    @SerializedName("action")
    var action: Action? = null
}
