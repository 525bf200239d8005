/*
 * Configures games with the type key "sga". Cleanup of earlier builds returns an empty list. Every
 * download record is set to Installed, ignoring the installed package list. Demo mode is on and
 * game updates start disabled.
 */
package com.bralevo.game.web

import android.content.Context
import com.bralevo.game.GameWrapper
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.download.GameDownloadInfoProvider
import com.bralevo.game.download.GameState
import com.bralevo.unified.commons.model.GameInfo

/**
 * The technology defaults to the NULL enum value rather than a dedicated one, unless the caller
 * passes another.
 */
class SGAGameWrapper(override val gameTechnology: GameInfo.GameTechnology = GameInfo.GameTechnology.NULL) : GameWrapper() {

    override val gameType: String = "sga"

    override fun removeGamesFromPreviousBuilds(context: Context): List<String> = ArrayList()

    override fun createDownloadInfo(context: Context, gameInfo: GameInfo) =
                GameDownloadInfoProvider.createGameDownloadInfo(gameInfo.id, gameInfo.gameTechnology, object : GameDownloadInfoProvider.DownloadInfoFiller() {

                    override fun fillImpl(gameDownloadInfo: GameDownloadInfo, installedPackageList: List<String>) {
                        gameDownloadInfo.state = GameState.Installed
                    }
                })

    /**
     * Declared as var, so the update flag can be reassigned after construction; it starts as
     * false.
     */
    override var isSupportGameUpdates: Boolean = false

    override val isDemoModeSupported: Boolean = true
}
