package com.bralevo.middle.reconnection

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Logs out on the given context, then notifies the listener; a cancellation is rethrown, and any
 * other failure is logged and swallowed before the listener is notified.
 */
internal suspend fun DefaultReconnectionManager.handleDialogCloseExecution(context: CoroutineContext, logger: Any) {
    try {
        withContext(context) { userService.logout() }
    } catch (e: Throwable) {
        // A cancellation is wrapped with the caller's class name and rethrown; other failures are logged, not rethrown
        if (e is CancellationException) {
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
        (logger as Logger).error(e)
    }
    listener?.onReconnectionDialogClose()
}
