/*
 * Groups the regulation panel settings, and Moshi reads each one from its snake_case key. A
 * missing key falls back to the default shown, so an empty object gives default sub-configs and
 * both flags false.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter, and that adapter hands regulation_logo to the logo
 * adapter.
 */
@JsonClass(generateAdapter = true)
data class RegulationPanelConfig(
    @Json(name = "date") val date: RegulationPanelDateConfig = RegulationPanelDateConfig(),
    @Json(name = "time") val time: RegulationPanelTimeConfig = RegulationPanelTimeConfig(),
    @Json(name = "timer") val timer: RegulationPanelTimerConfig = RegulationPanelTimerConfig(),
    @Json(name = "regulation_logo") val regulationLogo: RegulationLogoConfig = RegulationLogoConfig(),
    @Json(name = "regulation_label") val regulationLabel: RegulationLabelConfig = RegulationLabelConfig(),
    @Json(name = "help_search_enabled") val helpSearchEnabled: Boolean = false,
    @Json(name = "net_position_enabled") val isNetPositionEnabled: Boolean = false
)
