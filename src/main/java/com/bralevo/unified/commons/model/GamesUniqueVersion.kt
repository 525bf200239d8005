/*
 * Holds a version string and an array of game codes under the JSON keys shown.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GamesUniqueVersion(
    @Json(name = "version") val version: String,
    @Json(name = "game_codes") val gameCodes: Array<String>
)
