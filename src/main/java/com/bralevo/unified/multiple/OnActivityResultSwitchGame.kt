/*
 * Follows the same flow as the delayed switch, but the check starts without the 20 ms wait. It
 * runs makeVelveTecCheck on the given context, then switches games when the ids differ. Throwables
 * are logged, not rethrown.
 */
package com.bralevo.unified.multiple

import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal class OnActivityResultSwitchGame(
    private val activity: MultipleGamesActivity,
    private val context: CoroutineContext,
    private val logger: Logger,
    private val params: LaunchGameParams
) {

    suspend fun run() {
        try {
            // If the check throws, control goes straight to the catch and the switch is skipped.
            withContext(context) {
                OnActivityResultGeoCheck(activity).run()
            }
            // A null gameInfo yields a null id, which differs from any non-null gameId, so the
            // switch goes ahead.
            if (params.gameId != activity.model.gameInfo?.id) {
                activity.lobby.switchGame(activity, params)
            }
        } catch (e: Throwable) {
            // failures, cancellation included, are only logged
            when (e) {
                is CancellationException -> logger.error(CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", e))
                else -> logger.error(e)
            }
        }
    }
}
