package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property isLobbyLoggedInEnabled is Regulation Label shown on lobby when player is logged in.
 * @property isLobbyLoggedOutEnabled is Regulation Label shown on lobby when player is logged out.
 * @property isInGameEnabled is Regulation Label shown in game.
 */
@JsonClass(generateAdapter = true)
data class RegulationLabelConfig(
    @Json(name = "lobby_logged_in") val isLobbyLoggedInEnabled: Boolean = false,
    @Json(name = "lobby_logged_out") val isLobbyLoggedOutEnabled: Boolean = false,
    @Json(name = "game") val isInGameEnabled: Boolean = false
)
