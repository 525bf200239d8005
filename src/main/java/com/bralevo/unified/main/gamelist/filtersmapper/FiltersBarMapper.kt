/*
 * Builds filter-bar rules by running each configured section through the base class and storing
 * the result under that section's name.
 */
package com.bralevo.unified.main.gamelist.filtersmapper

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.unified.main.gamelist.FilterRules

internal class FiltersBarMapper(middleLayer: IMiddleLayer) : BaseFiltersMapper(middleLayer) {

    override fun getFilterRules(): FilterRules {
        val map = mutableMapOf<String, Map<ContentRule, Boolean>>()
        val filters = middleLayer.repository.configs.filters.filterRules
        // A null config or content gives empty FilterRules. Sections left with no showable filters
        // are omitted.
        filters?.orderedContent?.forEach { section ->
            val filterSection = super.getFilterSection(section, middleLayer)
            if (filterSection.isNotEmpty()) {
                map[section.name] = filterSection
            }
        }
        return FilterRules(map)
    }

}
