package com.bralevo.unified.commons.dialogs;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public interface AlertButtonListener {

    /**
     * Handle a click on a button in the alert.
     *
     * @param alertId     the ID number for the alert
     * @param buttonId    the ID number for the button
     * @param dialogBundle arguments that what is opening the dialog wants to send back
     */
    void onAlertButtonClicked(int alertId, int buttonId, @Nullable Bundle dialogBundle);
}
