/*
 * Two flags mapped to JSON keys bottom_panel_enabled and in_game_real_enabled, each false when
 * missing.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegulationButtonConfig(
    @Json(name = "bottom_panel_enabled") val isPanelEnabled: Boolean = false,
    @Json(name = "in_game_real_enabled") val isInGameRealEnabled: Boolean = false
)
