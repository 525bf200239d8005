/*
 * Holds one switch, read from JSON, for a toast when a download completes; it stays off unless
 * set.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ToastsConfig(
    @Json(name = "toast_on_download_complete") val isToastOnDownloadedCompleteEnabled: Boolean = false,
)
