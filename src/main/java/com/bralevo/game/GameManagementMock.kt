/*
 * Implements GameManagement with no games or storage behind it: every list is empty, every size
 * and space figure is zero, removals and the Wi-Fi setter do nothing, and the limit check always
 * passes. Only the auto-removal status, auto-removal period and game limit are kept, in plain
 * fields that the setters overwrite and the getters return. The downloaded-game counter starts at
 * zero and the same AtomicInteger is always returned, so callers that change it also change what
 * getMinLimit reports.
 */
package com.bralevo.game

import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo

import java.util.concurrent.atomic.AtomicInteger

class GameManagementMock : GameManagement {
    override fun getDownloadedGames(): List<LobbyGameInfo> = emptyList()

    override fun getFreeSpace(): Long = 0

    override fun getTotalSpace(): Long = 0

    override fun getUsedSpace(): Long = 0

    override fun getReadyToPlayGames(): List<LobbyGameInfo> = getDownloadedGames()

    private val removableGames: List<LobbyGameInfo>
        get() = getReadyToPlayGames()

    override suspend fun getDownloadedGamesSize(): Long {
        return getSelectedGamesSize(getDownloadedGames())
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

    private val downloadedGamesCount: AtomicInteger = AtomicInteger(0)

    override fun getDownloadedGamesCount(): AtomicInteger = downloadedGamesCount

    private var autoRemovingStatus: Boolean = false

    override fun getAutoRemovingStatus(): Boolean = autoRemovingStatus

    override fun setAutoRemovingStatus(enable: Boolean) {
        autoRemovingStatus = enable
    }

    /**
     * Takes the larger of 1 and the counter: with the counter at 0 this returns 1, and at 3 it
     * returns 3.
     */
    override fun getMinLimit(): Int = 1.coerceAtLeast(downloadedGamesCount.get())

    /**
     * Always 0 here, because removableGames resolves through getReadyToPlayGames to the empty
     * downloaded list.
     */
    override fun getMaxLimit(): Int = removableGames.size

    private var autoRemovingPeriod: Int = 0

    override fun getAutoRemovingPeriod(): Int = autoRemovingPeriod

    override fun setAutoRemovingPeriod(days: Int) {
        autoRemovingPeriod = days
    }

    private var gameLimit: Int = 0

    override fun getGameLimit(): Int = gameLimit

    override fun setGameLimit(gameLimit: Int) {
        this.gameLimit = gameLimit
    }

    override fun setWifiOnly(wifiOnly: Boolean) {
    }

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
