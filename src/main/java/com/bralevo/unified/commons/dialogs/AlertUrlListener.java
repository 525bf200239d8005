/*
 * Callback for a URL clicked in an alert, given the alert id and an error code.
 */
package com.bralevo.unified.commons.dialogs;

import org.jetbrains.annotations.NotNull;

public interface AlertUrlListener {
    void onAlertUrlClicked(int alertId, @NotNull String errorCode);
}
