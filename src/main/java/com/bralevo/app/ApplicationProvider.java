/*
 * Declares two boolean status queries and a restart call taking a non-null Activity.
 */
package com.bralevo.app;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface ApplicationProvider {
    boolean configsDownloaded();

    boolean isMiddleInitialized();

    void restartApp(@NotNull Activity activity);
}
