/*
 * Pairs a black list and a white list of Locations, each empty when its JSON key is missing.
 */
package com.bralevo.singleapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationFilter(
    @Json(name = "black_list") val blackList: Locations = Locations(),
    @Json(name = "white_list") val whiteList: Locations = Locations(),
)
