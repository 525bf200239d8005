/*
 * Gson model of a toaster action: type, target url, game codes, and an in-iframe flag read from
 * its own field or else from the url.
 */
package com.bralevo.middle.features.toastermessage.json

import android.net.Uri
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Action {
    @SerializedName("_type")
    @Expose
    var type: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null
        /**
         * Only Gson, through reflection, or this class can set url.
         */
        private set

    @SerializedName("gameSuiteCode")
    @Expose
    var gameSuiteCode: String? = null

    @SerializedName("gameCode")
    @Expose
    var gameCode: String? = null

    @SerializedName("iniframe")
    @Expose
    var iniframe2: Boolean? = null
        /**
         * For example, null here with url "p?a=1|iniframe=true" gives iniframe true.
         */
        private set

    // Falls back to the "iniframe" query parameter of the url ('|' used as parameter separator)
    val iniframe: Boolean
        get() = iniframe2
            ?: url?.let { Uri.parse(it.replace("|", "&")) }
                ?.getBooleanQueryParameter("iniframe", false)
            ?: false
}
