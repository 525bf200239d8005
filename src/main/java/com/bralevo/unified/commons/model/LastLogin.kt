/*
 * A Moshi-serialisable data class of last-login display settings. Every property has a default, so
 * any field missing from the JSON falls back, and headerTimeFormat defaults to a day/month/year
 * pattern.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastLogin(
    @Json(name = "enabled") val isPopupEnabled: Boolean = false,
    @Json (name = "header_time_enabled") val isHeaderTimeEnabled: Boolean = false,
    @Json(name = "response_time_zone") val responseTimeZone: String? = null,
    @Json(name = "response_time_format") val responseTimeFormat: String? = null,
    @Json(name = "header_time_format") val headerTimeFormat: String? = "dd/MM/yyyy HH:mm",
)
