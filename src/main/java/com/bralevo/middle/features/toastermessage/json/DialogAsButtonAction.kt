/*
 * Gson model of a dialog's button action: type, url, game codes and product type.
 */
package com.bralevo.middle.features.toastermessage.json

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DialogAsButtonAction {
    @SerializedName("_type")
    @Expose
    var type: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("gameSuiteCode")
    @Expose
    var gameSuiteCode: String? = null

    @SerializedName("gameCode")
    @Expose
    var gameCode: String? = null

    @SerializedName("productType")
    var productType: String? = null
}
