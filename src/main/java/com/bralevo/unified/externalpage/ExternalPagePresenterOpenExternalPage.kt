/*
 * Fetches the URL for a type on the given context and asks the navigator to open it. Any failure
 * goes to handleError together with the view passed in.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.webkit.ExternalPageParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun ExternalPagePresenter.openExternalPage(
        urlType: String,
        executionContext: CoroutineContext,
        view: ExternalPageContract.View,
        navigator: ExternalPageContract.Navigator
) {
    try {
        val url = withContext(executionContext) { fetchUrl(urlType) }
        navigator.openUrl(ExternalPageParams(url))
    } catch (exception: Throwable) {
        // Cancellations are rewrapped with the calling class name
        val error = if (exception is CancellationException) {
            // The class name comes from the third frame of the current thread's stack, which is
            // whatever called the code now running this block.
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, exception)
        } else {
            exception
        }
        handleError(error, view)
    }
}
