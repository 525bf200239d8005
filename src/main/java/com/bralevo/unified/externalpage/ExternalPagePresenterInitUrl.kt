/*
 * Loads the page URL on the given context and passes it with showLogin to onResult, clearing the
 * re-login flag on success and on failure.
 */
package com.bralevo.unified.externalpage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun ExternalPagePresenter.initUrl(
        onError: (Throwable) -> Unit,
        executionContext: CoroutineContext,
        showLogin: Boolean,
        afterReLogin: Boolean
) {
    try {
        withContext(executionContext) {
            // afterReLogin becomes loadUrl's showLogin, so it sets the re-login flag while
            // loading.
            loadUrl(afterReLogin)
        }
                .let {
                    onResult(it, showLogin)
                }
        initUrlProcessingByReLogin = false
    } catch (exception: Throwable) {
        try {
            if (exception is CancellationException) {
                // The wrapped cancellation names the class of the third frame on the current
                // thread's stack.
                val cause = Thread.currentThread().stackTrace[2].className
                onError(CancellationException("Cancellation of $cause", exception))
            } else {
                onError(exception)
            }
        } finally {
            initUrlProcessingByReLogin = false
        }
    }
}
