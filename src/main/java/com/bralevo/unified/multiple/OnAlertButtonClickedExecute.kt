package com.bralevo.unified.multiple

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs the block on the given context inside the given scope, then closes the activity; any failure is logged.
 */
internal fun MultipleGamesActivity.onAlertButtonClickedExecute(coroutineScope: CoroutineScope, context: CoroutineContext, logger: Logger){
    // Runs detached from the caller; the function returns before the block or the close has run,
    // and a cancelled scope skips both.
    coroutineScope.launch {
        try {
            withContext(context) { alertButtonBlock() }
            // Reached only if the block finished without throwing, so a failed block leaves the
            // activity open.
            closeForce(true)
        } catch(error: Throwable) {
            if (error is CancellationException) {
                // Takes the class name from the third stack frame of the current thread, which
                // names whichever frame sits there when resumed.
                val coroutineName = Thread.currentThread().stackTrace[2].className //caller class name
                val cause = CancellationException("Cancellation of $coroutineName", error)
                logger.d(cause.toString())
            } else {
                logger.d(error.toString())
            }
        }
    }
}
