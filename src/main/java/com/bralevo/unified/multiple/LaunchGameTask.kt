package com.bralevo.unified.multiple

import com.bralevo.unified.commons.game.LaunchGameParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class LaunchGameTask(
    private val context: CoroutineContext,
    private val activity: MultipleGamesActivity,
    private val params: LaunchGameParams
) {
    suspend operator fun invoke() {
        try {
            // The VelveTec check runs in the given context and must finish before the game is
            // launched.
            withContext(context) {
                activity.lobby.makeVelveTecCheck(activity)
            }
            activity.lobby.launchGame(activity, params)
        } catch (t: Throwable) {
            // The wrapped CancellationException is thrown, so cancellation does not end in
            // closeForce.
            if (t is CancellationException) {
                throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", t)
            }
            // Any other failure, including a failed check, closes the activity.
            activity.closeForce()
        }
    }
}
