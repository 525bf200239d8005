/*
 * Declares how an activity shows one reality-check dialog from a configuration object, hides it,
 * or hides every such dialog. Three string constants are available both as interface fields and
 * through the nested Companion. The Companion's constants are assigned directly from the interface
 * fields, so both access paths always yield identical strings.
 */
package com.bralevo.unified.commons.dialogs.realitycheck;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public interface RealityCheckDialogs {
    String NEGATIVE_BUTTON_STRING_ID = "negativeButtonStringId";
    String POSITIVE_BUTTON_STRING_ID = "positiveButtonStringId";
    String DIALOG_ID = "dialogId";

    @NotNull
    Companion Companion = new Companion();

    void showRealityCheckDialog(@NonNull FragmentActivity activity, @NonNull RealityCheckDialogConfiguration dialogConfiguration);

    /**
     * Takes no tag or configuration, so which dialog is hidden depends on the implementation's own
     * tracking. hideAllDialogs is the call that clears every one.
     */
    void hideDialog(@NonNull FragmentActivity activity);

    void hideAllDialogs(@NonNull FragmentActivity activity);

    /**
     * Each constant is copied from the interface field of the same name. A changed value therefore
     * only needs editing in the interface.
     */
    final class Companion {
        @NotNull
        public static final String DIALOG_ID = RealityCheckDialogs.DIALOG_ID;
        @NotNull
        public static final String NEGATIVE_BUTTON_STRING_ID = RealityCheckDialogs.NEGATIVE_BUTTON_STRING_ID;
        @NotNull
        public static final String POSITIVE_BUTTON_STRING_ID = RealityCheckDialogs.POSITIVE_BUTTON_STRING_ID;

        public Companion() {
        }
    }
}
