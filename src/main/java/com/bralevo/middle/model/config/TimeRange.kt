/*
 * Holds an optional start and end string, mapped by Moshi from time_start and time_end.
 */
package com.bralevo.middle.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TimeRange(
    @Json(name = "time_start") val timeStart: String?,
    @Json(name = "time_end") val timeEnd: String?
) {
}
