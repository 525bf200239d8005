package com.bralevo.middle.model.config.lobby.sortFiltersSection

import kotlinx.coroutines.flow.StateFlow

/**
 * The state of the sort-and-filters section: the filter category chosen, the category checked
 * and the row's scroll offset.
 */
interface SortFiltersSectionState : HorizontalScrollContainer {

    fun noCategorySelected(): Boolean

    var tagFilterCategorySelected: String

    fun updateCategoryCheckedStateFlow(categoryChecked: String)

    val categoryCheckedStateFlow: StateFlow<String>

    fun resetTag()
}
