/*
 * Fetches a sports URL inside the given coroutine context and has the navigator reload the sports
 * page with it. Failures are only logged, not shown on any view.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.externalpage.ExternalPageContract.Navigator
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun ExternalPagePresenter.reloadSportsPage(
    context: CoroutineContext,
    logger: Logger,
    navigator: Navigator,
    url: String
) {
    try {
        navigator.reloadSportsPage(withContext(context) { fetchSportsUrl(url) })
    } catch (e: Throwable) {
        // A cancellation is logged as a new exception naming a class from the current stack, with
        // the original as its cause.
        when (e) {
            is CancellationException -> logger.e(
                CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e)
            )
            else -> logger.e(e)
        }
    }
}
