package com.bralevo.middle.model.config.lobby.sortFiltersSection;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Selection state for tag filter chips, together with the row's scroll offset.
 */
public interface SortFiltersSectionState extends HorizontalScrollContainer {

    boolean noCategorySelected();

    @NotNull
    String getTagFilterCategorySelected();
    void setTagFilterCategorySelected(@NotNull String categorySelected);
    /**
     * Pushes a checked category into the flow returned below, so observers see the change.
     */
    void updateCategoryCheckedStateFlow(@NotNull String categoryChecked);
    @NotNull
    StateFlow<String> getCategoryCheckedStateFlow();

    /**
     * Clears the current tag selection.
     */
    void resetTag();
}
