/*
 * Handles button presses from alert dialogs about waiting messages and routes them to the bonus
 * manager by dialog id. It then tells the waiting-messages manager that the dialog closed.
 */
package com.bralevo.unified.waitingmessages

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.messages.IBonusManager

class WaitingMessagesDelegate(
    private val waitingMessagesManager: WaitingMessagesManager,
    private val bonusManager: IBonusManager,
    private val fragmentManager: FragmentManager
) : AlertButtonListener {

    override fun onAlertButtonClicked(dialogId: Int, buttonId: Int, extraData: Bundle?) {
        when (dialogId) {
            AlertDialogConstants.ALERT_ID_WAITING_MESSAGE -> {
                bonusManager.showMessageDetails(extraData, fragmentManager)
            }
            AlertDialogConstants.ALERT_ID_BONUS_ACCEPTABLE_MESSAGE -> {
                // Only accept and decline act here, and any other button just closes the dialog.
                // Accept opens the message details and sends "1", while decline sends "0". The
                // response is sent only when extraData holds a "dialogId" string, which is used as
                // the bonus id.
                if (buttonId == AlertDialogConstants.BUTTON_ACCEPT_ID || buttonId == AlertDialogConstants.BUTTON_DECLINE_ID) {
                    val bonusId = extraData?.getString("dialogId")
                    if (buttonId == AlertDialogConstants.BUTTON_ACCEPT_ID) {
                        bonusManager.showMessageDetails(extraData, fragmentManager)
                    }

                    val dialogAction = if (buttonId == AlertDialogConstants.BUTTON_ACCEPT_ID) "1" else "0"
                    if (bonusId != null) {
                        bonusManager.sendBonusMessageResponse(bonusId, dialogAction)
                    }
                }
            }
            AlertDialogConstants.ALERT_ID_LIMITS_ACCEPTABLE_MESSAGE -> {
                if (buttonId == AlertDialogConstants.BUTTON_ACCEPT_ID || buttonId == AlertDialogConstants.BUTTON_DECLINE_ID) {
                    val pendingLimitSubmitAction =
                        if (buttonId == AlertDialogConstants.BUTTON_ACCEPT_ID) "accept" else "decline"
                    bonusManager.sendAcceptPendingLimitsSubmitDialog(pendingLimitSubmitAction)
                }
            }
        }

        // Runs after every branch, including unknown dialog ids, so the manager is told of the
        // close even when nothing else happened.
        waitingMessagesManager.onAlertDialogClosed()
    }

}
