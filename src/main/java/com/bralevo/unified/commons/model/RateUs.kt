/*
 * A single flag read from "android_enabled"; if the key is missing it stays false.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateUs(
    @Json(name = "android_enabled")
    val isEnabled: Boolean = false
)
