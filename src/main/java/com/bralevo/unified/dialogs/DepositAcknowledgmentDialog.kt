/*
 * Shows a one-button deposit confirmation alert and suspends the caller until the alert is
 * dismissed. show builds the dialog on the main thread, then stores its continuation in the shared
 * companion slot. dismissFragmentAllowingStateLoss empties that slot and resumes whatever it held.
 */
package com.bralevo.unified.dialogs

import androidx.fragment.app.FragmentManager
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import com.bralevo.unified.utils.coroutines.complete
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class DepositAcknowledgmentDialog : AlertDialogFragmentSupport() {
    companion object {

        /**
         * Shared across instances; a second show() chains onto the pending continuation so every
         * waiting caller resumes on dismissal.
         */
        var continuation: Continuation<Unit>? = null

        private val REQUEST_ID: Int = 72
        suspend fun show(manager: FragmentManager) {
            withContext(Dispatchers.Main + Job()) {
                val dialog = DepositAcknowledgmentDialog()
                dialog.arguments = Alert.builder().requestId(REQUEST_ID)
                    .title(I18N.get("LOBBY_DEPOSIT_THRESHOLD_CONFIRMATION_TITLE"))
                    .message(I18N.get("LOBBY_DEPOSIT_THRESHOLD_CONFIRMATION_MESSAGE"))
                    .positiveButtonId(107).positiveButton(I18N.get("LOBBY_BUTTON_OK"))
                    .arguments
                dialog.show(manager, DepositAcknowledgmentDialog::class.java.simpleName)
            }

            withContext(Dispatchers.Unconfined) {
                suspendCoroutine<Unit> { cont ->
                    val previous = continuation
                    // If A is pending when B arrives, the slot holds a wrapper that resumes A and
                    // then B with the same result.
                    continuation = if (previous == null) cont else Continuation(cont.context) { result ->
                        previous.resumeWith(result)
                        cont.resumeWith(result)
                    }
                }
            }
        }
    }

    override fun dismissFragmentAllowingStateLoss() {
        dismissAllowingStateLoss()
        // The slot is cleared before resuming, so a resumed caller that calls show again right
        // away starts a new chain instead of joining this one.
        val pending = continuation
        continuation = null
        pending?.complete()
    }
}
