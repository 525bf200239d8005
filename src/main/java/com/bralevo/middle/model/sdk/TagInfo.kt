package com.bralevo.middle.model.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A tag an analytics SDK sets on the player: its name, the value to set and the kind of value.
 */
@JsonClass(generateAdapter = true)
data class TagInfo(
    @Json(name = "name") val name: String,
    @Json(name = "value") val value: String,
    @Json(name = "type") val type: Type,
) {
    enum class Type {
        string,
        numeric,
        timestamp
    }
}
