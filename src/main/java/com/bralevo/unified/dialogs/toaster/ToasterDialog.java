/*
 * Dialog abstraction that shows a toaster message, dismisses itself and exposes an Activity.
 */
package com.bralevo.unified.dialogs.toaster;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface ToasterDialog {

    void showToaster(@NotNull String message);

    void dismiss();

    @NotNull
    Activity getFragmentActivity();
}
