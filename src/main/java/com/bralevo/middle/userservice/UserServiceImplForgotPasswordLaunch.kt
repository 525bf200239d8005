/*
 * Sends a forgot-password request with the user's name, date of birth and email, and reports
 * success as a login event. Any failure goes to the service's exception handler instead.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

context(service: UserServiceImpl, scope: CoroutineScope)
internal suspend fun forgotPasswordLaunch(userName: String, dateOfBirth: String, email : String) {
    try {
        service.pas.forgotPassword(userName, dateOfBirth, email)
        // This runs only if the request returned without throwing, so a failed request never emits
        // the success event.
        service.loginEventFlow.onNext(LoginEvent(LoginState.ForgotPasswordSuccessResponse))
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
