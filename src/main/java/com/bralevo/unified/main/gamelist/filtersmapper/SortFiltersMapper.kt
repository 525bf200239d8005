/*
 * Builds sort-mode rules from one categories section made from the sort filters config. The
 * section is resolved through the base class and stored under a single fixed key, or left out when
 * it is empty.
 */
package com.bralevo.unified.main.gamelist.filtersmapper

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.filters.FilterSection
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.main.gamelist.FilterRules

internal class SortFiltersMapper(middleLayer: IMiddleLayer) : BaseFiltersMapper(middleLayer) {

    override fun getFilterRules(): FilterRules {
        val map = mutableMapOf<String, Map<ContentRule, Boolean>>()
        val filters = middleLayer.repository.configs.filters

        // Missing sort content falls back to an empty ordered object, which ends in empty
        // FilterRules.
        val filterSection = FilterSection.createCategoriesFilterSection(filters.sortFiltersContent ?: OrderedJSONObject())
        // Copied to a mutable map because the base class keeps "recently_played" regardless of the
        // handler, so it may need removing below.
        val filter = super.getFilterSection(filterSection, middleLayer).toMutableMap()
        // Hide the "recently played" filter while there is nothing recently played
        if (middleLayer.gameLayer.recentlyPlayed.recentlyPlayedList.isEmpty()) {
            filter.keys.find { it.id == "recently_played" }?.apply { filter.remove(this) }
        }
        if (filter.isNotEmpty()) {
            map["LOBBY_FILTER_TOP_TITTLE"] = filter
        }
        return FilterRules(map)
    }
}
