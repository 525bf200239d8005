package com.bralevo.unified.dialogs.brokengame;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bralevo.unified.commons.dialogs.AlertButtonListener;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog host that {@link BrokenGameDialog} builds its view for: where button clicks go, the
 * activity the dialog belongs to, and how it is dismissed.
 */
public interface BrokenGameDialogAbstract {
    @Nullable
    AlertButtonListener getListener();

    @NotNull
    Activity getDialogActivity();

    void dismissDialog();
}
