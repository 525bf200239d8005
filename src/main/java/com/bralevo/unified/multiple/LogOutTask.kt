/*
 * Runs the lobby logout in the given coroutine context, then force-closes the activity with true.
 */
package com.bralevo.unified.multiple

import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class LogOutTask(
    private val context: CoroutineContext,
    private val logger: Logger,
    private val activity: MultipleGamesActivity
) {
    suspend operator fun invoke() {
        try {
            withContext(context) {
                activity.lobby.logout()
            }
            // Reached only if logout returns without throwing.
            activity.closeForce(true)
        } catch (t: Throwable) {
            // A cancellation is wrapped and rethrown; any other failure is logged and the activity stays open.
            if (t is CancellationException) {
                // The message takes a class name from the current thread's stack trace, and the
                // original cancellation stays as the cause.
                throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
            }
            logger.error(t)
        }
    }
}
