package com.bralevo.middle.model.config.lobby

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A section that shows the games of one category.
 */
@JsonClass(generateAdapter = true)
class OpenedCategorySection : Section() {
    @Json(name = "string:category_id")
    var categoryId: String = ""

    @Json(name = "string:tile_id")
    var tileId: String? = null
}
