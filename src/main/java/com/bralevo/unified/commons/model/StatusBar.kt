/*
 * Four status bar flags read from JSON under snake_case keys. Every flag defaults to false, so a
 * missing key reads as false.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusBar(
    @Json(name = "server_time_enabled") val isServerTimeEnabled: Boolean = false,
    @Json(name = "server_time_enabled_by_default") val isServerTimeEnabledByDefault: Boolean = false,
    @Json(name = "regulation_panel_enabled") val isRegulationPanelEnabled: Boolean = false,
    @Json(name = "force_hide_system_status_bar") val isSystemBarHidden: Boolean = false
)
