/*
 * Time zone settings deserialized by Moshi. They stay disabled unless enabled is true, and any key
 * absent from the JSON takes its default.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerTimeZoneConfig(
    @Json(name = "enabled") val isEnabled: Boolean = false,
    @Json(name = "formatted_string") val formattedString: String = "z",
    @Json(name = "id") val id: String = "",
)
