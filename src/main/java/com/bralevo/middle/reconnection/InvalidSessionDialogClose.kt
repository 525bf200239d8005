package com.bralevo.middle.reconnection

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backend logout failures are swallowed.
 */
internal suspend fun DefaultReconnectionManager.handleDialogCloseInvalidSession(context: CoroutineContext, logger: Any) {
    try {
        withContext(context) { userService.backendLogout() }
    } catch (e: Throwable) {
        // A cancellation is wrapped with the caller's class name; the failure is not rethrown
        if (e is CancellationException) {
            CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
        logger as Logger
    } finally {
        // Runs in finally on a non-cancelable UI scope, so the listener is told the dialog closed
        // even when logout fails or this coroutine is cancelled.
        uiScopeNonCancelable.launch { listener?.onReconnectionDialogClose() }
    }
}
