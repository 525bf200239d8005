/*
 * Runs the delayed makeVelveTecCheck, then asks the lobby to switch games unless the requested
 * game is already the current one. Any throwable, cancellation included, is logged and not
 * rethrown.
 */
package com.bralevo.unified.multiple

import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal class OnActivityResultDelayedSwitchGame(
    private val activity: MultipleGamesActivity,
    private val context: CoroutineContext,
    private val logger: Logger,
    private val params: LaunchGameParams
) {

    suspend fun run() {
        try {
            // Only the check runs on the supplied context; the id comparison and the switch run on
            // the caller's context.
            withContext(context) {
                OnActivityResultDelayedGeoCheck(activity).run()
            }
            // If the check threw, this is never reached and no switch happens. A null gameInfo
            // gives a null id, which differs from any non-null gameId.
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
