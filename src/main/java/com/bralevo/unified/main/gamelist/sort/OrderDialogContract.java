/*
 * Couples the game-list sort dialog's view and presenter, with sort options held as a map from
 * option name to selected flag. The presenter follows the dialog lifecycle and reports option
 * changes, apply and dismiss.
 */
package com.bralevo.unified.main.gamelist.sort;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface OrderDialogContract {

    interface View {
        void showSorting(@NotNull Map<String, Boolean> filters);
        void updateSorting(@NotNull Map<String, Boolean> filters);
        void disableExit(boolean disable);
    }

    interface Presenter {
        void onViewCreated();
        void onResume();
        void onPause();
        void onDismiss(boolean applySort);
        void onSortingStateChanged(@NotNull String filter);
        void onApply();
        void onConfigurationChanged();
    }

}
