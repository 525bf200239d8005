/*
 * Performs a Facebook login and exchanges its result through loginByExternalToken. Every
 * throwable, including cancellation, becomes an error event on loginEventFlow instead of
 * propagating.
 */
package com.bralevo.middle.userservice

import android.app.Activity
import com.bralevo.unified.utils.coroutines.onNext
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

suspend fun UserServiceImpl.runFacebookLogin(activity: Activity, context: CoroutineContext) {
    try {
        // Only the Facebook step runs in the given context, and the token login afterwards runs in
        // the caller's context. If facebook is null, the !! throw is caught below.
        val loginResult = withContext(context) {
            facebook!!.doLogin(activity)
        }
        loginByExternalToken(
            loginResult.userName,
            loginResult.sessionToken,
            HashMap()
        )
    } catch (t: Throwable) {
        val event = when (t) {
            is CancellationException -> {
                // For a cancellation, the message comes from the wrapping exception. Other
                // throwables give their own message, or empty text if they have none.
                val e = CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
                LoginEvent(LoginState.Error, e.localizedMessage ?: "")
            }
            else -> {
                LoginEvent(LoginState.Error, t.localizedMessage ?: "")
            }
        }
        loginEventFlow.onNext(event)
    }
}
