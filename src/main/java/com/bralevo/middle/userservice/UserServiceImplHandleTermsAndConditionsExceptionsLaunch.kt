/*
 * Fetches the terms-and-conditions text from the URL carried by the exception and emits it in a
 * login event that asks for the terms to be shown. Failures are only logged.
 */
package com.bralevo.middle.userservice

import com.bralevo.middle.userservice.login.TermsAndConditionsException
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

context(service: UserServiceImpl, scope: CoroutineScope)
internal suspend fun handleTermsAndConditionsExceptionsLaunch(tcException: TermsAndConditionsException) {
    try {
        // The whole body is read into a string before anything is emitted.
        val body = service.middleLayer.responseBodyApi.getResponseBody(tcException.url).string()
        // emit suspends until the event is delivered to the flow.
        service.loginEventFlow.emit(LoginEvent(LoginState.ShowTermsAndConditions, body))
    } catch (e: Throwable) {
        // A cancellation is rewrapped so that its message names the calling class
        val error = if (e is CancellationException) {
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        } else {
            e
        }
        // On failure no event is emitted, so the terms are not shown.
        Logger.loge { error.stackTraceToString() }
    }
}
