/*
 * Configures live games with the type key "live". Demo mode and game updates are disabled, and the
 * free-spin bonus check always answers false. Nothing is removed from earlier builds, and every
 * download record is marked Installed without consulting device packages. Game start tracking
 * sends a live-specific real-money or for-fun action with the game's name and id.
 */
package com.bralevo.game.web

import androidx.fragment.app.FragmentActivity
import android.content.Context
import com.bralevo.game.GameWrapper
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.download.GameState
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo

class LiveGameWrapper(override val gameTechnology: GameInfo.GameTechnology = GameInfo.GameTechnology.LIVE) : GameWrapper() {

    override val gameType = "live"

    override fun checkFSBAvailableForCasino(activity: FragmentActivity): Boolean = false

    override fun removeGamesFromPreviousBuilds(context: Context): List<String> = ArrayList()

    override fun createDownloadInfo(context: Context, gameInfo: GameInfo) =
                GameDownloadInfoProvider.createGameDownloadInfo(gameInfo.id, gameInfo.gameTechnology, object : GameDownloadInfoProvider.DownloadInfoFiller() {

                    override fun fillImpl(gameDownloadInfo: GameDownloadInfo, installedPackageList: List<String>) {
                        // installedPackageList is not read, so the state never depends on what is
                        // installed.
                        gameDownloadInfo.state = GameState.Installed
                    }
                })

    override fun trackGameStartEvent(tracker: SimpleTracker, gameInfo: LobbyGameInfo, realMoney: Boolean) {
        val game_start_live_play_for_real = "game_start_live_play_for_real"
        val game_start_live_play_for_fun = "game_start_live_play_for_fun"
        // For example, realMoney false yields the action "game_start_live_play_for_fun".
        val eventAction = if (realMoney) game_start_live_play_for_real else game_start_live_play_for_fun
        tracker.sendEvent(Events.gameEvent(eventAction, gameInfo.name, gameInfo.id))
    }

    /**
     * Unlike the other web wrappers in this package, live games report no demo mode support.
     */
    override val isDemoModeSupported = false

    override val isSupportGameUpdates = false

}
