package com.zennetix.sportsdk.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "data" object of a message the web content posts to the wrapper; which fields are set depends on the message
 * type.
 */
@Keep
data class DataMessage(
    @SerializedName("view") val view: String? = null,
    @SerializedName("animated") val animated: Boolean? = null,
    @SerializedName("loginState") val loginState: String? = null,
    @SerializedName("user") val user: String? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("language") val language: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("value") val value: Boolean? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null
)
