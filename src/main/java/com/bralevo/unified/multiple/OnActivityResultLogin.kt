/*
 * Runs makeVelveTecCheck on the supplied coroutine context, then passes the result intent, which
 * may be null, to the activity's login handler. Any throwable, cancellation included, is logged
 * and not rethrown.
 */
package com.bralevo.unified.multiple

import android.content.Intent
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal class OnActivityResultLogin(
    private val activity: MultipleGamesActivity,
    private val context: CoroutineContext,
    private val logger: Logger,
    private val data: Intent?
) {

    suspend fun run() {
        try {
            withContext(context) {
                OnActivityResultLoginGeoCheck(activity).run()
            }
            // Reached only if the check finished without throwing; otherwise the login result is
            // never delivered.
            activity.onLoginResult(data)
        } catch (e: Throwable) {
            // failures, cancellation included, are only logged
            when (e) {
                is CancellationException -> logger.error(CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e))
                else -> logger.error(e)
            }
        }
    }
}
