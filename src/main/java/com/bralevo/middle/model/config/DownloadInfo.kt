/*
 * Holds one package name and download URL, mapped from the JSON keys PN and URL.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DownloadInfo(
    @Json(name = "PN") val packageName: String = "",
    @Json(name = "URL") val url: String = ""
)
