/*
 * Holds the games auto-removal settings: an on-by-default flag plus min, max and default stale
 * times, each keyed in JSON by its Json name.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GamesAutoremovalConfig(
        @Json(name = "on_by_default")
        var defaultStatus: Boolean = false,
        @Json(name = "stale_time_min")
        var minValue: Int = 0,
        @Json(name = "stale_time_max")
        var maxValue: Int = 0,
        @Json(name = "stale_time_default")
        var defaultValue: Int = 0
)
