package com.bralevo.middle.reconnection

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backend logout failures are logged and swallowed.
 */
internal suspend fun DefaultReconnectionManager.handleDialogCloseInvalidSession(context: CoroutineContext, logger: Any) {
    try {
        withContext(context) { userService.backendLogout() }
    } catch (e: Throwable) {
        // A cancellation is wrapped with the caller's class name and rethrown; other failures are logged, not rethrown
        if (e is CancellationException) {
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
        (logger as Logger).error(e)
    } finally {
        // Runs in finally on a non-cancelable UI scope, so the listener is told the dialog closed
        // even when logout fails or this coroutine is cancelled.
        uiScopeNonCancelable.launch { listener?.onReconnectionDialogClose() }
    }
}
