/*
 * Fetches the web page URL inside the given coroutine context, then loads it into the page view;
 * any failure goes to the presenter's error handler with the main view.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.externalpage.ExternalPageContract.View
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun ExternalPagePresenter.loadWebPage(
    context: CoroutineContext,
    view: View,
    pageView: View,
    urlType: String
) {
    try {
        pageView.loadUrl(withContext(context) { fetchWebPageUrl(urlType) })
    } catch (e: Throwable) {
        // A cancellation is rewrapped with a message naming a class from the current thread's
        // stack, with the original kept as its cause.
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
