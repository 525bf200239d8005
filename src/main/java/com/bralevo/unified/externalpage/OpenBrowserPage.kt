/*
 * Fetches a browser URL inside the given coroutine context, opens it through the navigator and
 * then queues closing of the current screen. Any failure is passed to the presenter's error
 * handler with the view.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.externalpage.ExternalPageContract.Navigator
import com.bralevo.unified.externalpage.ExternalPageContract.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun ExternalPagePresenter.openBrowserPage(
    context: CoroutineContext,
    view: View,
    navigator: Navigator,
    urlType: String
) {
    try {
        val url = withContext(context) { fetchBrowserUrl(urlType) }
        navigator.openUrlInBrowser(url)
        // This runs only after the URL was fetched and opened without throwing, so on failure the
        // current screen stays open.
        navigator.enqueueClosingCurrentScreen()
    } catch (e: Throwable) {
        // A cancellation is rewrapped with a message naming a class from the current stack.
        val cause = if (e is CancellationException) {
            CancellationException(
                "Cancellation of ${Thread.currentThread().stackTrace[2].className}", e
            )
        } else {
            e
        }
        handleError(cause, view)
    }
}
