/*
 * Pairs the literal key "string:ui_section_id" with a game_list string list, which defaults to
 * empty when absent.
 */
package com.bralevo.unified.commons.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameSection(
    @Json(name = "string:ui_section_id")
    val sectionId: String,
    @Json(name = "game_list")
    val gameList: List<String> = emptyList()
)
