package com.bralevo.unified.dialogs.popupmessages;

import android.app.Activity;
import android.app.Dialog;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog fragment that an {@link EngagementDialogDelegate} fills and closes.
 */
public interface IEngagementDialogFragment {
    void dismissFragmentAllowingStateLoss();

    @NotNull
    Dialog getDialog();

    @NotNull
    Activity getFragmentActivity();
}
