/*
 * A player tag read by Moshi as a nullable value and type, both defaulting to null.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PlayerTagValue(
    @Json(name = "value") var value: String? = null,
    @Json(name = "type") var type: String? = null
)
