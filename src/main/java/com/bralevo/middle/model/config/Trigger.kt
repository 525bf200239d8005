package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * type is required and non-null; value may be missing or null.
 */
@JsonClass(generateAdapter = true)
class Trigger(
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String?
) {

}
