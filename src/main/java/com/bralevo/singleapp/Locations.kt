/*
 * Holds lists of country and state names, each empty when its JSON key is missing.
 */
package com.bralevo.singleapp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Locations(
    @Json(name = "country") val country: List<String> = listOf(),
    @Json(name = "states") val state: List<String> = listOf(),
)
