/*
 * Two flags, each false by default, that Moshi maps to the JSON keys hide_time_status_bar and
 * show_clock.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusBarOnExternalPageFromGame(
    @Json(name = "hide_time_status_bar") val hideTimeStatusBar: Boolean = false,
    @Json(name = "show_clock") val showClock: Boolean = false,
)
