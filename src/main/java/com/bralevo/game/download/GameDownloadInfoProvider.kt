package com.bralevo.game.download

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Creates the download info of each game once and keeps it, so every part of the app sees the
 * same state of a game.
 */
object GameDownloadInfoProvider {

    var context: Context? = null

    private val infos = ConcurrentHashMap<String, GameDownloadInfo>()

    /**
     * Fills a game's download info; only a filler may set its files and zip support.
     */
    abstract class DownloadInfoFiller {

        abstract fun fillImpl(gameDownloadInfo: GameDownloadInfo, installedPackageList: List<String>)

        fun fill(gameDownloadInfo: GameDownloadInfo) {
            gameDownloadInfo.setInsideFiller(true)
            try {
                fillImpl(gameDownloadInfo, emptyList())
            } finally {
                gameDownloadInfo.setInsideFiller(false)
            }
        }
    }

    fun getGameDownloadInfo(gameId: String): GameDownloadInfo? = infos[gameId]

    /**
     * The game's download info, made and filled on the first call.
     */
    fun createGameDownloadInfo(gameId: String, gameTechnology: String, filler: DownloadInfoFiller): GameDownloadInfo =
        infos.getOrPut(gameId) {
            GameDownloadInfo(context, gameId, gameTechnology).also(filler::fill)
        }

    fun reset() {
        infos.clear()
    }
}
