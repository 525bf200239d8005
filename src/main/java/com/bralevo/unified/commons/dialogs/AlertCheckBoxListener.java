package com.bralevo.unified.commons.dialogs;

public interface AlertCheckBoxListener {
    /**
     * Called when the check box of an alert is ticked or cleared, with the alert's request id.
     */
    void onAlertCheckBoxStateChanged(int requestId, boolean isChecked);
}
