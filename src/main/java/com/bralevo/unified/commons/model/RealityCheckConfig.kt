/*
 * Two flags mapped to JSON keys in_game_enabled and in_lobby_enabled, each false when absent.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealityCheckConfig(
    @Json(name = "in_game_enabled") val isInGameEnabled: Boolean = false,
    @Json(name = "in_lobby_enabled") val isInLobbyEnabled: Boolean = false
) {
    /**
     * Computed on each read; the adapter never writes it.
     */
    val isInLobbyDisabled: Boolean get() = !isInLobbyEnabled
}
