package com.bralevo.unified

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

/**
 * Any failure from logout other than cancellation is only logged at debug level; a cancellation
 * is rethrown to the caller.
 */
suspend fun BaseActivity.logoutOnAlert(logger: Logger) {
    try {
        middleLayer.userService.logout()
    } catch (ex: Throwable) {
        if (ex is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, ex)
        }
        logger.debug { "Error with logout on alert ${ex.message}" }
    }
}
