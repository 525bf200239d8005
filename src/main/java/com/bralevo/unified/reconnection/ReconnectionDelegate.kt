/*
 * Adapts alert-dialog button clicks and activity pause and resume to a ReconnectionManager.
 * onAlertButtonClicked maps each known pair of request code and button id to a DialogAction and
 * forwards it; pairs it does not match do nothing. onPause and onResume pass the activity on, and
 * onResume also supplies the listener given at construction. The two query methods only relay the
 * manager's re-login state.
 */
package com.bralevo.unified.reconnection

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.AlertActivityDelegate
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.dialogs.AlertDialogConstants

class ReconnectionDelegate constructor(val reconnectionManager: ReconnectionManager,
                                       val reconnectionListener: ReconnectionManager.ReconnectionListener)
    : AlertActivityDelegate {

    fun isIPChangeReLoginProcessing() = reconnectionManager.isIPChangeReLoginProcessing()
    fun isTryReLogin() = reconnectionManager.isTryReLogin()

    // Maps dialog request codes and button ids to reconnection actions
    override fun onAlertButtonClicked(requestCode: Int, buttonId: Int, bundle: Bundle?) {
        // The bundle is ignored; only the request code and the button id choose the action.
        when (requestCode) {
            AlertDialogConstants.ALERT_ID_NO_INET -> {
                when (buttonId) {
                    AlertDialogConstants.BUTTON_RETRY_ID -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.Retry)
                    AlertDialogConstants.BUTTON_CLOSE_ID -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.Close)
                    AlertDialogConstants.BUTTON_CLOSE_WITH_LOG_OUT -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.CloseReLogin)
                }
            }
            // Any button on the cannot-connect alert maps to Ok, since buttonId is not checked
            // here.
            AlertDialogConstants.ALERT_ID_CANNOT_CONNECT -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.Ok)
            // Request code 109 is matched as a literal rather than a constant, and only the
            // log-out close button acts on it.
            109 -> when (buttonId) {
                AlertDialogConstants.BUTTON_CLOSE_WITH_LOG_OUT -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.CloseReLogin)
            }
            AlertDialogConstants.ALERT_ID_SESSION_INVALID -> when (buttonId) {
                AlertDialogConstants.BUTTON_CLOSE_INVALID_SESSION_ID -> reconnectionManager.onReconnectionDialogButtonClicked(ReconnectionManager.DialogAction.CloseInvalidSession)
            }
            else -> return
        }
    }

    override fun onPause(activity: FragmentActivity) {
        reconnectionManager.onPause(activity)
    }

    override fun onResume(activity: FragmentActivity) {
        reconnectionManager.onResume(activity, reconnectionListener)
    }
}
