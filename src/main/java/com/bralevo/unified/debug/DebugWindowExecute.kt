package com.bralevo.unified.debug

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs the debug task on the given context, then closes the window; a failure skips the dismiss.
 */
suspend fun DebugWindow.executeWithContext(context: CoroutineContext) {
    try {
        withContext(context) {
            this@executeWithContext.runDebugTask()
        }
        // Reached only when the task completes; state loss is allowed so a dismiss after the host
        // state is saved does not throw.
        dismissAllowingStateLoss()
    } catch (e: Throwable) {
        // Errors other than cancellation are not rethrown
        if (e is CancellationException) {
            // This exception is thrown, so cancellation does not end here like any other error.
            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
        }
    }
}
