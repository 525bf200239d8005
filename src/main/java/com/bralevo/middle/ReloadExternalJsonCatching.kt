/*
 * Reloads external JSON, runs error handling, then signals configChangedSharedFlow, in that order,
 * inside one try block.
 */
package com.bralevo.middle

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.CancellationException

private suspend inline fun MiddleLayer.reloadExternalJsonCatching(logger: Logger) {
    try {
        reloadExternalJsonSuspended()
        errorManager.handleErrors()
        configChangedSharedFlow.onNext()
    } catch (e: Throwable) {
        if (e is CancellationException) CancellationException(
            "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
            e
        )
    }
}
