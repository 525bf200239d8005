/*
 * Loads the init files through the middle layer inside the IO scope's context, logging any
 * throwable instead of rethrowing it.
 */
package com.bralevo.game

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun GameLayerImpl.initFilesCatching(middleLayer: MiddleLayer, logger: Logger) {
    try {
        withContext(ioScopeNonCancelable.coroutineContext) {
            loadInitFiles(middleLayer)
        }
    } catch (e: Throwable) {
        // Cancellations are wrapped so the log names the class that launched the coroutine
        logger.logThrowable(
            if (e is CancellationException) {
                // Index 0 is the getStackTrace frame and 1 the current one, so 2 is the frame one
                // level further out.
                CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            } else {
                e
            }
        )
    }
}
