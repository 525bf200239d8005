package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.SerializedName

/**
 * The answer to a server dialog: which dialog and the input of the button tapped.
 */
class SubmitInfoJson {
    @SerializedName("_type")
    var type: String = "com.pt.casino.platform.playermessage.PlayerDialogSubmitRequest"

    @SerializedName("dialogId")
    var dialogId: String? = null

    @SerializedName("input")
    var input: String? = null
}
