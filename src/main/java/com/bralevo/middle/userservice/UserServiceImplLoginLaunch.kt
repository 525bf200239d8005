package com.bralevo.middle.userservice

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

context(service: UserServiceImpl, scope: CoroutineScope)
internal suspend fun loginLaunch() {
    try {
        // Passes false to loginProcess; any failure, cancellation included, is routed to
        // handleException instead of escaping.
        service.loginProcess(false)
    } catch (e: Throwable) {
        // A cancellation is rewrapped so that its message names the calling class
        val error = if (e is CancellationException) {
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        } else {
            e
        }
        service.handleException(error)
    }
}
