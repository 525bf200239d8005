/*
 * Describes one filter section built from JSON: a set of content rules, a name, and two optional
 * view strings. From the two view strings it derives a single type.
 */
package com.bralevo.middle.model.config.filters

import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FilterSection(
    @Json(name = "dynamicfilters:content")
    val content: OrderedJSONObject<ContentRule> = OrderedJSONObject(),
    @Json(name = "string:name")
    val name: String = "",
    @Json(name = "string:view")
    val stringView: String? = null,
    @Json(name = "string:view_android")
    val stringView_android: String? = null
) {
    /**
     * The plain view wins whenever it is non-null; for example, view null and view_android "list"
     * gives type "list".
     */
    val type: String? = if (stringView == null) stringView_android else stringView

    companion object {
        const val TYPE_LIST = "list"

        /**
         * Uses a fixed name and an empty view, so the section's type is "" rather than null.
         */
        fun createCategoriesFilterSection(
            content: OrderedJSONObject<ContentRule>
        ) = FilterSection(content, "LOBBY_FILTER_TOP_TITTLE", "")
    }
}
