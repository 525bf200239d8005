package com.bralevo.middle.reconnection

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Logs out on the given context, then notifies the listener; any failure, including cancellation,
 * is swallowed, so the listener is skipped when logout throws.
 */
internal suspend fun DefaultReconnectionManager.handleDialogCloseExecution(context: CoroutineContext, logger: Any) {
    try {
        withContext(context) { userService.logout() }
        listener?.onReconnectionDialogClose()
    } catch (e: Throwable) {
        // A cancellation is wrapped with the caller's class name; the failure is not rethrown
        if (e is CancellationException) {
            CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
        logger as Logger
    }
}
