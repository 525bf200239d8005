package com.bralevo.middle.model.config.lobby

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A section that lists categories, by their ids.
 */
@JsonClass(generateAdapter = true)
class CategoriesSection : Section() {
    @Json(name = "strings:categories")
    var categories1: OrderedJSONObject<String> = OrderedJSONObject()
}
