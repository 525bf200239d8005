/*
 * Allows game launch by setting allowedGameLaunch after a 500 ms delay.
 */
package com.bralevo.middle

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

private suspend inline fun MiddleLayer.runGameCatching(logger: Logger) {
    try {
        // If the coroutine is cancelled during this delay, allowedGameLaunch stays unchanged.
        delay(500)
        allowedGameLaunch = true
    } catch (e: Throwable) {
        if (e is CancellationException) CancellationException(
            "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
            e
        )
    }
}
