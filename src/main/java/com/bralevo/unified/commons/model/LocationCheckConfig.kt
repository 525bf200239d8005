/*
 * Declares a JSON model whose enabled flag and integer type default to false and 0.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationCheckConfig(

    @Json(name = "enabled")
    val isEnabled: Boolean = false,
    @Json(name = "type")
    val type: Int = 0
)
