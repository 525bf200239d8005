/*
 * Single-method contract reporting whether a connection snackbar may be shown.
 */
package com.bralevo.unified.commons.dialogs;

public interface ConnectManagerSnackbar {
    boolean canShowConnectionSnackbar();
}
