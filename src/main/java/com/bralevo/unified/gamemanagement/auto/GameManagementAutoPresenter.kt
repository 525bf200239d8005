/*
 * Presenter for the automatic game-removal settings screen. On resume it waits briefly, reads the
 * downloaded-games size on the IO dispatcher and sends a storage breakdown to the view; right
 * after starting that work it pushes the current auto-removal status and period. Switching
 * auto-removal on or off, or picking a new period, sends an analytics event and writes the value
 * to game management. Switching it off also resets the period to the configured default. Each time
 * the view gets a period, it also gets the localized weeks label with that period filled in.
 */
package com.bralevo.unified.gamemanagement.auto

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameManagementAutoPresenter(
    view: GameManagementAutoContract.View,
    navigator: GameManagementAutoContract.Navigator?,
    private val middleLayer: MiddleLayer,
    private val uiScope: CoroutineScope
) : HeaderPresenter<GameManagementAutoContract.View, GameManagementAutoContract.Navigator>(view, navigator),
    GameManagementAutoContract.Presenter {

    override fun onResume() {
        uiScope.launch {
            try {
                // The size is read after a 250 ms pause, away from the main thread; the `!!` turns
                // a null size into an exception, which the catch logs, so setSizes and
                // animateProgress are then skipped.
                val usedAutoRemoved = withContext(Dispatchers.IO + Job()) {
                    delay(250)
                    middleLayer.gameLayer.gameManagement.getDownloadedGamesSize()!!
                }
                // The games' size is taken out of used space and sent twice, with 0 in the fifth
                // slot; for example, usedSpace 40 and a games size 10 give 30, 10, 10 and 0.
                view.setSizes(
                    middleLayer.gameLayer.gameManagement.totalSpace,
                    middleLayer.gameLayer.gameManagement.usedSpace - usedAutoRemoved,
                    usedAutoRemoved,
                    usedAutoRemoved,
                    0,
                    middleLayer.gameLayer.gameManagement.freeSpace
                )
                view.animateProgress()
            } catch (ex: Throwable) {
                // Cancellation is rethrown so it propagates; any other error is logged.
                if (ex is CancellationException) throw CancellationException(
                    "Cancellation of " + Thread.currentThread().stackTrace[2].className,
                    ex
                )
                Logger.error(ex)
            }
        }
        // launch returns at once, so the auto-removal state reaches the view before the sizes do.
        view.setAutoRemovalState(
            middleLayer.gameLayer.gameManagement.autoRemovingStatus,
            middleLayer.gameLayer.gameManagement.autoRemovingPeriod,
            WEEKS_STRING.replace(
                "{0}",
                middleLayer.gameLayer.gameManagement.autoRemovingPeriod.toString()
            )
        )
        view.setAutoRemovalStatus(middleLayer.gameLayer.gameManagement.autoRemovingStatus)
    }

    override fun setAutoRemovalStatus(value: Boolean) {
        middleLayer.analytics.sendEvent(
            Events.just(if (value) "auto_game_removal_on" else "auto_game_removal_off")
        )
        middleLayer.gameLayer.gameManagement.autoRemovingStatus = value
        // Only switching off refreshes the view here; the period is reset to the config default,
        // so the label shows that default.
        if (!value) {
            middleLayer.gameLayer.gameManagement.autoRemovingPeriod =
                middleLayer.repository.configs.gamesAutoremovalConfig.defaultValue
            view.setAutoRemovalState(
                value,
                middleLayer.repository.configs.gamesAutoremovalConfig.defaultValue,
                WEEKS_STRING.replace(
                    "{0}",
                    middleLayer.repository.configs.gamesAutoremovalConfig.defaultValue.toString()
                )
            )
        }
    }

    override fun setAutoRemovalValue(period: Int) {
        middleLayer.analytics.sendEvent(
            Events.just("auto_game_removal_frequency")
                .withPlaceholder("{auto_game_removal_frequency}", period.toString() + "")
        )
        middleLayer.gameLayer.gameManagement.autoRemovingPeriod = period
        view.setAutoRemovalState(
            middleLayer.gameLayer.gameManagement.autoRemovingStatus,
            period,
            WEEKS_STRING.replace("{0}", period.toString())
        )
    }

    companion object {
        /**
         * Read once, when the companion object is first initialized.
         */
        private var WEEKS_STRING = I18N.get("LOBBY_GAME_MANAGEMENT_AUTO_REMOVAL_WEEKS_PLURAL")
    }
}
