package com.bralevo.unified.reconnection

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.AlertActivityDelegate
import com.bralevo.unified.commons.ReconnectionManager

class ReconnectionDelegate constructor(val reconnectionManager: ReconnectionManager,
                                       val reconnectionListener: ReconnectionManager.ReconnectionListener)
    : AlertActivityDelegate {

    fun isIPChangeReLoginProcessing() = reconnectionManager.isIPChangeReLoginProcessing()
    fun isTryReLogin() = reconnectionManager.isTryReLogin()

    // Maps dialog request codes and button ids to reconnection actions
    override fun onAlertButtonClicked(requestCode: Int, buttonId: Int, bundle: Bundle?) {
        when (requestCode) {
            1 -> {
                when (buttonId) {
                    101 -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.Retry)
                    102 -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.Close)
                    // Button 110 gives CloseReLogin under request code 1 and also under request
                    // code 109.
                    110 -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.CloseReLogin)
                }
            }
            // Request code 2 always maps to Ok, whatever the button id.
            2 -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.Ok)
            109 -> when (buttonId) {
                110 -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.CloseReLogin)
            }
            117 -> when (buttonId) {
                // Only button 118 under request code 117 closes the invalid session.
                118 -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.CloseInvalidSession)
            }
            else -> return
        }
    }

    override fun onPause(activity: FragmentActivity) {
        reconnectionManager.onPause(activity)
    }

    override fun onResume(activity: FragmentActivity) {
        // The listener is handed over on every resume, not once at construction.
        reconnectionManager.onResume(activity, reconnectionListener)
    }
}
