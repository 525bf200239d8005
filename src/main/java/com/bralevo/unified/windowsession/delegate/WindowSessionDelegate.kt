package com.bralevo.unified.windowsession.delegate

import android.os.Bundle
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import com.bralevo.unified.windowsession.IWindowSessionManager

/**
 * Hands the answer to a window session dialog back to its manager. The dialogs carry their
 * notification in the extras under [WindowSessionNotification.BUNDLE_KEY].
 */
class WindowSessionDelegate(private val windowSessionManager: IWindowSessionManager) : AlertButtonListener {

    override fun onAlertButtonClicked(alertId: Int, buttonId: Int, dialogBundle: Bundle?) {
        when (alertId) {
            AlertDialogConstants.ALERT_ID_WINDOW_SESSION,
            AlertDialogConstants.ALERT_ID_SPAIN_TIMEOUT_DIALOG,
            AlertDialogConstants.ALERT_ID_SPAIN_LOSS_DIALOG,
            AlertDialogConstants.ALERT_ID_EXTENDED_SESSION -> {
                @Suppress("DEPRECATION")
                val notification = dialogBundle?.getParcelable<WindowSessionNotification>(WindowSessionNotification.BUNDLE_KEY)
                if (notification != null) {
                    windowSessionManager.acceptDialog(buttonId == AlertDialogConstants.BUTTON_ACCEPT_ID, notification)
                } else {
                    windowSessionManager.removeCurrentNotificationFromQueue()
                }
            }
        }
    }
}
