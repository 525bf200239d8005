/*
 * Holds four switches, read from JSON, for where multiple windows are supported. Each defaults to
 * true, so any key missing from the JSON leaves its switch on.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportMultipleWindows(
    @Json(name = "external_page_enabled") val isExternalPageEnabled: Boolean = true,
    @Json(name = "sports_page_enabled") val isSportsPageEnabled: Boolean = true,
    @Json(name = "html_game_enabled") val isHtmlGameEnabled: Boolean = true,
    @Json(name = "html_game_can_open_windows_automatically") val isHtmlGameCanOpenWindowsAutomatically: Boolean = true,
)
