package com.bralevo.middle.model.config.lobby

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A content rule that stands for a category of promotions.
 */
@JsonClass(generateAdapter = true)
class CategoryContentRule : ContentRule(), NonWageredPlayerRule {
    /**
     * The category is left out when no promotion belongs to it.
     */
    @Json(name = "boolean:hide_category_if_empty")
    var hideCategoryIfEmpty: Boolean = false

    @Json(name = "boolean:show_for_non_wagered_player_only")
    override var showForNonWageredPlayerOnly: Boolean = false

    @Json(name = "order_preferences:category_order_preferences")
    var categoryOrderPreferences: CategoryOrderPreferences? = null
}
