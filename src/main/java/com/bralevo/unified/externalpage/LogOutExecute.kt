/*
 * Logs the user out on the given coroutine context, then goes to the main screen; any throwable,
 * cancellation included, is logged and not rethrown.
 */
package com.bralevo.unified.externalpage

import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal suspend fun ExternalPagePresenter.logOutExecute(
    context: CoroutineContext,
    logger: Logger,
    navigator: ExternalPageContract.Navigator,
) {
    try {
        withContext(context) { middleLayer.userService.logout() }
        // Reached only if logout returned without throwing.
        navigator.goToMainScreen()
    } catch (e: Throwable) {
        if (e is CancellationException) {
            logger.e(CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e))
        } else {
            logger.e(e)
        }
    }
}
