/*
 * Holds the timer's on/off switches for five lobby and game contexts, a based_on_server_time flag,
 * a game_session_real flag and a format pattern, mapped by Moshi to those snake_case JSON keys.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, false or HH:mm, so any subset of the keys can be parsed.
 */
@JsonClass(generateAdapter = true)
data class RegulationPanelTimerConfig(
    @Json(name = "lobby_logged_in") val isLobbyLoggedInEnabled: Boolean = false,
    @Json(name = "lobby_logged_out") val isLobbyLoggedOutEnabled: Boolean = false,
    @Json(name = "game_real") val isGameRealEnabled: Boolean = false,
    @Json(name = "game_fun") val isGameFunEnabled: Boolean = false,
    @Json(name = "game_demo") val isGameDemoEnabled: Boolean = false,
    @Json(name = "based_on_server_time") val isTimeBasedOnServer: Boolean = false,
    @Json(name = "game_session_real") val isGameSessionRealEnabled: Boolean = false,
    @Json(name = "format") val format: String = "HH:mm",
)
