/*
 * Holds the selected filter tag, a horizontal scroll offset and a flow of the checked category.
 * The tag starts at the INITIAL_TAG sentinel, which noCategorySelected detects, and resetTag
 * restores both tag and offset.
 */
package com.bralevo.middle.model.config.lobby.sortFiltersSection

import kotlinx.coroutines.flow.MutableStateFlow

class SortFiltersSectionStateImpl : SortFiltersSectionState {
    companion object {
        /**
         * Any real tag equal to this string would also read as no category selected.
         */
        const val INITIAL_TAG = "INITIAL_FILTER_CATEGORY_SELECTED"
        fun String.isInit() = this == INITIAL_TAG
    }
    override var tagFilterCategorySelected: String = INITIAL_TAG
    override var scrolledX = 0
    override fun noCategorySelected() = tagFilterCategorySelected.isInit()

    override val categoryCheckedStateFlow = MutableStateFlow("")
    override fun updateCategoryCheckedStateFlow(value: String) {
        // tryEmit on a MutableStateFlow never suspends, and a value equal to the current one does
        // not notify collectors.
        categoryCheckedStateFlow.tryEmit(value)
    }

    override fun resetTag() {
        tagFilterCategorySelected = INITIAL_TAG
        scrolledX = 0
    }
}
