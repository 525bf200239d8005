package com.bralevo.middle

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException

/**
 * Displays a modal to discover available bonuses in the FSB2 feature.
 */
internal suspend fun GamesInterface.showFsb2DiscoveryDialog(
    activity: FragmentActivity,
    logger: Logger
) {
    try {
        // The bonuses are fetched before the dialog is built, so a failed fetch means no dialog
        // appears.
        val availableBonuses = middleLayer.fsb2Repository.getAvailableBonuses()
        // The dialog is attached to the activity's fragment manager, so it shares that activity's
        // lifecycle.
        lobby.commonDialogs.showFSB2DiscoveryDialog(activity.supportFragmentManager, availableBonuses)
    } catch (e: Throwable) {
        // Every other failure is swallowed; a cancellation is rethrown, wrapped with the caller's class name.
        if (e is CancellationException) {
            throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
        }
    }
}
