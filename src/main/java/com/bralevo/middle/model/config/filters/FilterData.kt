/*
 * Holds one UI filter's id and its list of game ids, read from type-prefixed JSON keys, with both
 * defaulting to empty.
 */
package com.bralevo.middle.model.config.filters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FilterData(
    @Json(name = "string:ui_filter_id")
    val filterId: String = "",
    @Json(name = "game_list")
    val gameIds: List<String> = ArrayList()
)
