/*
 * Supplies the current non-null FilterRules for the game list.
 */
package com.bralevo.unified.main.gamelist.filtersmapper;

import com.bralevo.unified.main.gamelist.FilterRules;

import org.jetbrains.annotations.NotNull;

public interface FiltersMapper {
    @NotNull
    FilterRules getFilterRules();
}
