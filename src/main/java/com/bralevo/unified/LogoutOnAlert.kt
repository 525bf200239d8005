package com.bralevo.unified

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

/**
 * Any failure from logout, including cancellation, is only logged at debug level, so the caller
 * never receives an exception.
 */
suspend fun BaseActivity.logoutOnAlert(logger: Logger) {
    try {
        middleLayer.userService.logout()
    } catch (ex: Throwable) {
        if (ex is CancellationException) {
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, ex)
        }
        logger.debug { "Error with logout on alert ${ex.message}" }
    }
}
