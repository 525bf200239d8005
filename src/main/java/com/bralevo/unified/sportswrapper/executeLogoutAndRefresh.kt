package com.bralevo.unified.sportswrapper

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun executeLogoutAndRefresh(
    presenter: BaseSportsWrapperPresenter,
    context: CoroutineContext,
    logger: Logger,
) {
    try {
        withContext(context) {
            logoutFromCommand(presenter)
        }
        // Runs only after logout returns normally, so a failed logout never refreshes the page.
        presenter.view.refreshPage()
    } catch (throwable: Throwable) {
        // Cancellations are wrapped with the calling class name before being logged
        val error = if (throwable is CancellationException) {
            // Index 2 skips getStackTrace and this function's own frame; the original cancellation
            // stays the cause.
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, throwable)
        } else {
            throwable
        }
        // All failures are logged; cancellation is then rethrown, while other failures are
        // swallowed, so callers never see them.
        logger.e(error)
        if (throwable is CancellationException) throw throwable
    }
}
