/*
 * One gradient stop read from JSON: a colour string and its location, both required.
 */
package com.bralevo.middle.model.config.lobby.style

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GradientItemStyle(
    @Json(name = "color") val color: String,
    @Json(name = "location") val location: Float,
)
