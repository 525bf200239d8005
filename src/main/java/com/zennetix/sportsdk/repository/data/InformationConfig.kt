/*
 * Gson-mapped settings for an information message: a flag, a URL, a title, a message body, two
 * button labels and a display interval; defaults are disabled, empty strings and zero.
 */
package com.zennetix.sportsdk.repository.data

import com.google.gson.annotations.SerializedName

class InformationConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("message")
    val message: String = "",
    @SerializedName("closeButtonTitle")
    val closeButtonTitle: String = "",
    @SerializedName("openButtonTitle")
    val openButtonTitle: String = "",
    @SerializedName("showInfoInterval")
    val showInfoInterval: Int = 0
)
