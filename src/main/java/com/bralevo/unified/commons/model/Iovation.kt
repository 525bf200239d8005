/*
 * Holds two flags read from JSON, each false when its key is missing.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Iovation(
    @Json(name = "registration_enabled") val isRegistrationEnabled: Boolean = false,
    @Json(name = "pas_enabled") val isPasEnabled: Boolean = false
)
