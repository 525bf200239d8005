/*
 * Lists message type names for four cases, read from snake_case JSON keys into differently named
 * Kotlin properties.
 */
package com.bralevo.unified.commons.model.subscriptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any absent key leaves its list empty rather than null.
 */
@JsonClass(generateAdapter = true)
class WaitingMessagesSubscriptionsConfig(
    @Json(name = "logged_in") val loggedInTypes: List<String> = emptyList(),
    @Json(name = "logged_out") val loggedOutTypes: List<String> = emptyList(),
    @Json(name = "persistent") val persistent: List<String> = emptyList(),
    @Json(name = "game_launch") val gameLaunch: List<String> = emptyList()
)
