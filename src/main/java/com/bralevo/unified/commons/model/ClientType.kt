/*
 * Moshi model for a client-type setting read from JSON; each field that is absent falls back to
 * false or null.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientType(
    @Json(name = "enabled")
    val enabled: Boolean = false,
    @Json(name = "default_value")
    val defaultValue: String? = null,
    @Json(name = "casino_param")
    val casinoParam: String? = null,
    @Json(name = "sports_param")
    val sportsParam: String? = null
)
