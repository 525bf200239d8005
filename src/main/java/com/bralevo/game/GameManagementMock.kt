package com.bralevo.game

import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo

import java.util.concurrent.atomic.AtomicInteger

/**
 * No-op GameManagement: reports no games and zero space, and its remove and Wi-Fi calls do
 * nothing.
 */
class GameManagementMock : GameManagement {
    override val downloadedGames: List<LobbyGameInfo>
        get() = emptyList()

    override val freeSpace: Long
        get() = 0

    override val totalSpace: Long
        get() = 0

    override val usedSpace: Long
        get() = 0

    /**
     * Mirrors downloadedGames, so it is always empty here.
     */
    override val readyToPlayGames: List<LobbyGameInfo>
        get() = downloadedGames

    private val removableGames: List<LobbyGameInfo>
        get() = readyToPlayGames

    /**
     * Always 0, because the selected-games size is always 0.
     */
    override suspend fun getDownloadedGamesSize(): Long {
        return getSelectedGamesSize(downloadedGames)
    }

    override suspend fun getSuggestedForRemovingGames(): List<LobbyGameInfo> {
        return emptyList()
    }

    override suspend fun getSelectedGamesSize(games: List<GameInfo>): Long {
        return 0
    }

    override suspend fun removeGames(gamesList: List<LobbyGameInfo>) {
    }

    override fun getGamesByFilter(
        filter: GamesRepository.Filter
    ): List<LobbyGameInfo> {
        return emptyList()
    }

    override var downloadedGamesCount: AtomicInteger = AtomicInteger(0)

    override var autoRemovingStatus: Boolean = false

    /**
     * Never below 1, even when the counter is 0, so minLimit can exceed maxLimit, which is 0 here.
     */
    override val minLimit: Int
        get() = 1.coerceAtLeast(downloadedGamesCount.get())

    override val maxLimit: Int
        get() = removableGames.size

    override var autoRemovingPeriod: Int = 0

    override var gameLimit: Int = 0
    override fun setWifiOnly(wifiOnly: Boolean) {
    }

    /**
     * Always passes the limit check, whatever gameLimit holds.
     */
    override fun checkGameLimit(): Boolean {
        return true
    }

    override fun onWifiOnly(): Boolean {
        return false
    }

    override fun checkWifiOnly(): Boolean {
        return false
    }

    override fun setInitialDownloadedGamesCount() {}
}
