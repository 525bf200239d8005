package com.bralevo.unified.multiple

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Shows the scope dialog if required, on the given context inside the given scope; any failure is logged.
 */
internal fun MultipleGamesActivity.onCreateExecute(coroutineScope: CoroutineScope, context: CoroutineContext, logger: Logger){
    coroutineScope.launch {
        try {
            withContext(context) {
                // Passes this activity as the dialog host and null as the second argument.
                lobby.getCommonDialogs().showScopeDialogIfRequired(this@onCreateExecute, null)
            }
        } catch(error: Throwable) {
            // Cancellation is wrapped, not rethrown, so the coroutine completes normally instead
            // of propagating cancellation.
            if (error is CancellationException) {
                // Uses the third frame of the current thread's stack trace as a label; it reflects
                // the resuming thread, not the launch site.
                val coroutineName = Thread.currentThread().stackTrace[2].className //caller class name
                val cause = CancellationException("Cancellation of $coroutineName", error)
                logger.d(cause.toString())
            } else {
                logger.d(error.toString())
            }
        }
    }
}
