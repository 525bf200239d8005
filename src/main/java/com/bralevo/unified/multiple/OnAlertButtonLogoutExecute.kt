package com.bralevo.unified.multiple

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Logs out on the given context inside the given scope, then closes the activity; any failure is logged.
 */
internal fun MultipleGamesActivity.onAlertButtonLogoutExecute(coroutineScope: CoroutineScope, context: CoroutineContext, logger: Logger){
    // Runs detached from the caller; logout and close happen later, or not at all if the scope is
    // cancelled.
    coroutineScope.launch {
        try {
            withContext(context) {
                lobby.logout()
            }

            // Closes only after logout returns normally; a thrown logout leaves the activity open
            // and only logs.
            closeForce(true)
        } catch(error: Throwable) {
            if (error is CancellationException) {
                // Reads the third stack frame's class name of the thread running the catch, used
                // purely as a label in the log.
                val coroutineName = Thread.currentThread().stackTrace[2].className //caller class name
                val cause = CancellationException("Cancellation of $coroutineName", error)
                logger.d(cause.toString())
            } else {
                logger.d(error.toString())
            }
        }
    }
}
