package com.bralevo.middle.model.config.lobby

import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The lobby screen layout ("Lobby_Layout_Content"): its sections in display order.
 */
@JsonClass(generateAdapter = true)
class LobbyContent(
    @Json(name = "sections:sections") val sectionsContent: OrderedJSONObject<Section>? = null,
) {
    val sections: List<Section>
        get() = sectionsContent?.orderedContent.orEmpty()

    /**
     * The categories menu of layout 3, shown as the fixed bar of category tabs, or null when the
     * layout has none.
     */
    fun findFixedCategoriesSection(): CategoriesSection? =
        sections.firstOrNull { it.styleId == FIXED_CATEGORIES_STYLE_ID } as CategoriesSection?

    fun fixedCategoriesBar(): Boolean = findFixedCategoriesSection() != null

    companion object {
        const val FIXED_CATEGORIES_STYLE_ID = "grid_game:categories_menu_layout_3"
    }
}
