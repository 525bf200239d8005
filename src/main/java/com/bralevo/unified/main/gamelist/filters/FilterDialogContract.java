/*
 * Couples the game-list filter dialog's view and presenter. The presenter follows the dialog
 * lifecycle, flips rules per section type, and resets or applies them. The view shows the games
 * count, mirrors filter state and toggles the reset and exit controls.
 */
package com.bralevo.unified.main.gamelist.filters;

import com.bralevo.middle.model.config.lobby.ContentRule;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface FilterDialogContract {

    interface View {
        void showGamesCount(int gamesCount);
        void hideGamesCount();
        /**
         * The overloads update state at three scopes: every section at once keyed by section type,
         * one section's rules, or a single rule.
         */
        void setFilterState(@NotNull Map<String, ? extends Map<ContentRule, Boolean>> filters);
        void setFilterState(@NotNull String sectionType, @NotNull Map<ContentRule, Boolean> filters);
        void setFilterState(@NotNull String sectionType, @NotNull ContentRule rule, boolean state);
        void disableReset(boolean disable);
        void allowExit(boolean allow);
        void disableExit(boolean disable);
    }

    interface Presenter {
        void onViewCreated();
        void onResume();
        void onPause();
        void onDismiss(boolean applyFilters);
        @NotNull String getFilterName(@NotNull String sectionType, @NotNull String filterKey);
        boolean onFilterStateChanged(@NotNull String sectionType, @NotNull ContentRule filter);
        @NotNull String getSectionType(@NotNull String sectionId);
        void reset();
        void onApply();
        void onConfigurationChanged();
    }

}
