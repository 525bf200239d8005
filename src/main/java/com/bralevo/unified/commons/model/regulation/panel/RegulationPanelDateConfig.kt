/*
 * Date display settings mapped to JSON keys through @Json; a missing key falls back to false,
 * false or "dd/MM/yyyy", and the class requests a generated adapter.
 */
package com.bralevo.unified.commons.model.regulation.panel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RegulationPanelDateConfig(
    @Json(name = "lobby_logged_in")
    val isLobbyLoggedInEnabled: Boolean = false,

    @Json(name = "lobby_logged_out")
    val isLobbyLoggedOutEnabled: Boolean = false,

    @Json(name = "format")
    val format: String = "dd/MM/yyyy"
)
