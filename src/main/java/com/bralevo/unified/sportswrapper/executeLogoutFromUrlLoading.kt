package com.bralevo.unified.sportswrapper

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun executeLogoutFromUrlLoading(
    presenter: BaseSportsWrapperPresenter,
    context: CoroutineContext,
    logger: Logger,
) {
    try {
        withContext(context) {
            // Unlike executeLogoutAndRefresh, no page refresh follows the logout.
            logoutFromUrlLoading(presenter)
        }
    } catch (throwable: Throwable) {
        // Cancellations are wrapped with the calling class name before being logged
        val error = if (throwable is CancellationException) {
            // Frame 2 is taken as the caller; the cancellation is kept as the cause.
            CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, throwable)
        } else {
            throwable
        }
        // Errors are logged and then rethrown, so cancellation and failures propagate.
        logger.e(error)
        throw throwable
    }
}
