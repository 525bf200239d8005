package com.bralevo.unified.main.sorting;

/**
 * Receives the taps on the sort button of a {@link SortingSection}.
 */
public interface SortSectionClickListener {
    void onSortClick();
}
