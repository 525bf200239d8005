/*
 * Handles HTML5 games by treating every game as already installed. Cleanup of earlier builds
 * returns an empty list. Each download record is created as Installed without checking device
 * packages. Game start analytics choose a real-money or for-fun action and send it with the game's
 * name and id. The class is open, so a subclass inherits all of this and can change only the
 * default technology.
 */
package com.bralevo.game.web

import android.content.Context
import com.bralevo.game.GameWrapper
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.download.GameState
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo

open class Html5GameWrapper(override val gameTechnology: GameInfo.GameTechnology = GameInfo.GameTechnology.NGM_HTML) : GameWrapper() {

    /**
     * Declared as var, so the update flag can be reassigned after construction; it starts as
     * false.
     */
    override var isSupportGameUpdates: Boolean = false

    override val isDemoModeSupported: Boolean = true

    override val gameType: String = "html"


    override fun removeGamesFromPreviousBuilds(context: Context): List<String> = ArrayList()

    override fun createDownloadInfo(context: Context, gameInfo: GameInfo) =
                GameDownloadInfoProvider.createGameDownloadInfo(gameInfo.id, gameInfo.gameTechnology, object : GameDownloadInfoProvider.DownloadInfoFiller() {

                    override fun fillImpl(gameDownloadInfo: GameDownloadInfo, installedPackageList: List<String>) {
                        // The installed package list is ignored, so every game id ends up
                        // Installed whatever is on the device.
                        gameDownloadInfo.state = GameState.Installed
                    }
                })

    override fun trackGameStartEvent(tracker: SimpleTracker, gameInfo: LobbyGameInfo, realMoney: Boolean) {
        val game_start_html5_play_for_real = "game_start_html5_play_for_real"
        val game_start_html5_play_for_fun = "game_start_html5_play_for_fun"
        // For example, realMoney true sends "game_start_html5_play_for_real" through
        // Events.gameEvent, together with the lobby game's name and id.
        val eventAction = if (realMoney) game_start_html5_play_for_real else game_start_html5_play_for_fun
        tracker.sendEvent(Events.gameEvent(eventAction, gameInfo.name, gameInfo.id))
    }
}
