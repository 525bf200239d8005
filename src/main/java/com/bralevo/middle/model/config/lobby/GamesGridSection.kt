package com.bralevo.middle.model.config.lobby

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A grid of games, filled from the game tile with the given id.
 */
@JsonClass(generateAdapter = true)
class GamesGridSection : Section() {
    @Json(name = "string:tile_id")
    var tileId: String? = null
}
