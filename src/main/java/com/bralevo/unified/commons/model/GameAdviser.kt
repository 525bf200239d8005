/*
 * Game adviser settings from JSON keys "enabled" and "simplified_category"; absent keys become
 * false and null.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameAdviser(
    @Json(name = "enabled") val isEnabled: Boolean = false,
    @Json(name = "simplified_category") val simplifiedCategory: String? = null
)
