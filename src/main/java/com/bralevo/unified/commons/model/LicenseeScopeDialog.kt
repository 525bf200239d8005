/*
 * Declares a JSON model with an optional enabled flag and duration, both defaulting to null.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LicenseeScopeDialog(
    @Json(name = "enabled")
    val enabled: Boolean? = null,
    @Json(name = "duration")
    val duration: Int? = null
)
