/*
 * Click callbacks for the my-games, sort, filters and search controls; filters gets a function to
 * call with the resolved anchor string.
 */
package com.bralevo.unified.main.sorting;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SortFiltersSectionClickListener {
    void onMyGamesClick();
    void onSortClick(@NotNull View v);
    void onFiltersClick(@NotNull Function1<? super String, Unit> onAnchorResolved);
    void onSearchClick();
}
