/*
 * Declares a notification panel that shows text, collects a Boolean flow, exposes its Android View
 * and offers a shown-state flow.
 */
package com.bralevo.unified.commons.menu;

import android.view.View;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface INotificationPanel {
    void show(@NotNull String text);

    void collect(@NotNull Flow<Boolean> flow);

    @NotNull
    View getView();

    @NotNull
    Flow<Boolean> notificationShown();
}
