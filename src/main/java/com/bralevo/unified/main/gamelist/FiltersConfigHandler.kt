package com.bralevo.unified.main.gamelist

import com.bralevo.middle.model.config.FiltersConfig

class FiltersConfigHandler(filtersConfig: FiltersConfig) : BaseConfigHandler(filtersConfig) {
    /**
     * Takes the first ordered entry; an empty list returns null.
     */
    fun getFilterSection() = filtersConfig.filterRules?.orderedContent?.firstOrNull()
}
