/*
 * Calls the service's backend logout with the configured loading flag and, if that throws, writes
 * one error log line instead of propagating.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class TryLogoutLauncher(private val userService: UserServiceImpl, private val withLoading: Boolean, private val logger: Logger) {
    suspend fun launch(scope: CoroutineScope) {
        try {
            userService.backendLogout(withLoading)
            return
        } catch (cause: Throwable) {
            // Failures, including cancellation, are only logged and not rethrown
            val error = if (cause is CancellationException) {
                // Cancellation is rewrapped with a message naming the class at stack frame index 2
                // of the current thread, keeping the original as cause.
                CancellationException(
                    "Cancellation of ${Thread.currentThread().stackTrace[2]
                        .className}", cause
                )
            } else {
                cause
            }
            logger.e("${this::class.simpleName} catch $error")
        }
    }
}
