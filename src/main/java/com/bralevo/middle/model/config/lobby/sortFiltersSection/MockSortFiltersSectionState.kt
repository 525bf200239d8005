/*
 * Stands in for SortFiltersSectionState with fixed values: the flow stays at an empty string, a
 * category always counts as selected, and update and reset do nothing.
 */
package com.bralevo.middle.model.config.lobby.sortFiltersSection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MockSortFiltersSectionState : SortFiltersSectionState {
    /**
     * The StateFlow type leaves callers no way to emit, so collectors only ever see the empty
     * string.
     */
    override val categoryCheckedStateFlow: StateFlow<String> = MutableStateFlow("")
    override var tagFilterCategorySelected: String = ""
    override var scrolledX = 0
    override fun noCategorySelected(): Boolean = false
    override fun updateCategoryCheckedStateFlow(value: String) {}
    override fun resetTag() {}
}
