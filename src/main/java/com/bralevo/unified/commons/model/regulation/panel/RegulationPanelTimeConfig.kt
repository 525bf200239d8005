/*
 * Describes in which of five lobby and game contexts a time readout is enabled, plus its format
 * pattern; any key missing from the JSON keeps its Kotlin default, false or HH:mm.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegulationPanelTimeConfig(
    @Json(name = "lobby_logged_in") val isLobbyLoggedInEnabled: Boolean = false,
    @Json(name = "lobby_logged_out") val isLobbyLoggedOutEnabled: Boolean = false,
    @Json(name = "game_real") val isGameRealEnabled: Boolean = false,
    @Json(name = "game_fun") val isGameFunEnabled: Boolean = false,
    @Json(name = "game_demo") val isGameDemoEnabled: Boolean = false,
    @Json(name = "format") val format: String = "HH:mm",
)
