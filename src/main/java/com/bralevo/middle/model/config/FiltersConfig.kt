/*
 * Holds optional rule sets for home filters, game sections, promotion categories, sorting and
 * sort-filter search. Each set is read from one JSON key through a Moshi-generated adapter.
 */
package com.bralevo.middle.model.config

import com.bralevo.middle.model.config.filters.FilterSection
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each key is matched exactly as written, colon included; every property starts null.
 */
@JsonClass(generateAdapter = true)
class FiltersConfig {

    // Filter rules.
    @Json(name = "home_filters:home_page_filters")
    var filterRules: OrderedJSONObject<FilterSection>? = null

    // Rules for home content sections.
    @Json(name = "home_game_sections:home_game_sections")
    var gameSectionsRules: OrderedJSONObject<ContentRule>? = null

    // Rules for promotions categories.
    @Json(name = "promotions_categories:promotions_categories")
    var promotionsCategories: OrderedJSONObject<CategoryContentRule>? = null

    // Rules for categories sorts.
    @Json(name = "home_sorts:home_page_sorting")
    var sortingRules: OrderedJSONObject<ContentRule>? = null

    // Rules for home sort filters section.
    @Json(name = "home_sort_filters_search:home_page_sort_filters_search")
    var sortFiltersContent: OrderedJSONObject<ContentRule>? = null
}
