/*
 * Moves the user to the logged-out state, but only when they are logged in or still logging in,
 * and otherwise does nothing; errors are only logged.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

context(service: UserServiceImpl, scope: CoroutineScope)
internal fun forceLogoutLaunch() {
    try {
        // Both states are checked, so an unfinished login is also cut off.
        if (service.isUserInLoggedInState() || service.isUserInLoginProcess())
            service.switchStateToLoggedOut()
    } catch (e: Throwable) {
        // A cancellation is rewrapped so that its message names the calling class
        val error = if (e is CancellationException) {
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        } else {
            e
        }
        // Unlike the sibling launches, this one does not pass the error to handleException.
        Logger.loge { error.stackTraceToString() }
    }
}
