package com.bralevo.unified.debug

import android.widget.Toast
import com.bralevo.unified.dialogs.phoneverification.PhoneVerificationProgressDialog
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Shows phone verification progress dialog
 * and toasts its result.
 */
internal suspend fun DebugWindow.showPhoneVerificationProgress(context: CoroutineContext) {
    // Any failure, including cancellation or a detached fragment, skips the toast silently.
    try {
        withContext(context) {
            PhoneVerificationProgressDialog.show(requireActivity())
        }.also {
            // Runs after withContext returns, so the toast shows the dialog result as text.
            Toast.makeText(requireContext(), "$it", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Throwable) {
        // Failures of this debug action are ignored
    }
}
