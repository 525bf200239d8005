package com.bralevo.game

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

/**
 * The loaded list is discarded here; failures, including cancellation, are logged rather than
 * thrown.
 */
private suspend fun GameLayerImpl.loadRecentlyPlayed(logger: Logger) {
    try {
        recentlyPlayed.getAllRecentlyPlayed()
    } catch (e: Throwable) {
        // Cancellations are wrapped so the log names the class that launched the coroutine
        logger.logThrowable(
            if (e is CancellationException) {
                CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
            } else {
                e
            }
        )
    }
}
