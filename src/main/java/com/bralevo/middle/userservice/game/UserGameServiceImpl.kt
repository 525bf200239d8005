/*
 * Tracks whether games run in real mode, keeps a cached broken-games result, and ends game window
 * sessions stored in preferences. The real-mode field and gameModeStateFlow are both written by
 * setRealMode, so isRealMode() and gameModeFlow() report the same value. getBrokenGames asks the
 * game service through the network manager only when the cache is NotInitialized or a refresh is
 * forced, and it does not store what it fetches. getFilteredBrokenGames deduplicates that list,
 * applies replacement codes, keeps only games the lobby knows, and writes the result into the
 * shared cache. A later unforced getBrokenGames call returns that cached value.
 */
package com.bralevo.middle.userservice.game

import com.bralevo.core.messages.api.ResponseMessage
import com.bralevo.casino.client.game.proxy.api.IGameService
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.middle.userservice.BrokenGamesInfo
import com.bralevo.middle.userservice.KriseGames
import com.bralevo.middle.userservice.NoBrokenGames
import com.bralevo.middle.userservice.NotInitialized
import com.bralevo.unified.commons.GamePreferences
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class UserGameServiceImpl(
    private val middleLayer: MiddleLayer,
    private val gamePreferences: GamePreferences
) : UserGameService {
    private var isRealMode = false
    private var brokenGameCache: BrokenGamesInfo = NotInitialized
    /**
     * Starts as false, matching isRealMode. It is only replaced through setRealMode.
     */
    private var gameModeStateFlow = MutableStateFlow(isRealMode)

    override fun gameModeFlow(): Flow<Boolean> = gameModeStateFlow
    override suspend fun getBrokenGames(): BrokenGamesInfo {
        return getBrokenGames(false)
    }

    override fun getFilteredBrokenGames(brokenGamesInfo: BrokenGamesInfo): BrokenGamesInfo {
        // Without a brokenGameConfig, forced restore is off and the threshold is 0, so any
        // non-empty list meets the threshold.
        val forceUseOfVariantRestoreList = middleLayer.repository.configs.licenseeSettings.brokenGameConfig?.forceRestoreEnabled ?: false
        val threshold = middleLayer.repository.configs.licenseeSettings.brokenGameConfig?.threshold ?: 0
        var games = when (brokenGamesInfo) {
            is BrokenGames -> brokenGamesInfo.games
            is KriseGames -> listOf(brokenGamesInfo.game)
            else -> emptyList()
        }
        // Duplicates are dropped before codes are replaced. Example: ["a","a","b"] with
        // replacement b→c, where the lobby knows a and c, gives ["a","c"].
        games = games.toSet().map {
            middleLayer.repository.configs.licenseeSettings.brokenGameConfig?.replacementCodesForRestore?.get(it) ?: it
        }.filter {
            middleLayer.gamesRepository.getLobbyGame(it) != null
        }
        // The BrokenGames flag is set only when forced restore is enabled and enough games remain.
        // For example, with forceRestore true and threshold 3, two games give false. KriseGames
        // keeps only the first surviving game.
        val result =
            if (games.isNotEmpty() && brokenGamesInfo is BrokenGames) BrokenGames(games, forceUseOfVariantRestoreList && games.size >= threshold)
            else if (games.isNotEmpty() && brokenGamesInfo is KriseGames) KriseGames(games.first())
            else NoBrokenGames
        // Stored so that getBrokenGames(false) returns this filtered result without another
        // network call.
        brokenGameCache = result
        return result
    }

    private fun getGameService(): IGameService =
        middleLayer.network.networkManager.getServiceImplementation(IGameService::class.java)

    override fun isRealMode() = isRealMode

    override fun killAllWindowSessions() {
        // Does nothing when no sessions are stored. Otherwise the game service is looked up once
        // for all entries.
        gamePreferences.getWindowSessionIds().takeIf { it.isNotEmpty() }?.let {
            val gameService = getGameService()
            it.forEach { entry ->
                gameService.killGameWindowSession(entry.key, entry.value)
                // Each id is removed only after its kill call returns. If a call throws, that
                // entry and any later ones stay stored.
                gamePreferences.removeWindowSessionId(entry.key)
            }
        }
    }

    override fun killWindowSession(gameId: String) {
        // Does nothing when no window session is recorded for gameId.
        gamePreferences.getWindowSessionIds()[gameId]?.let {
            getGameService().killGameWindowSession(gameId, it)
            gamePreferences.removeWindowSessionId(gameId)
        }
    }

    override fun setRealMode(isRealMode: Boolean) {
        this.isRealMode = isRealMode
        gameModeStateFlow.onNext(isRealMode)
    }

    override suspend fun getBrokenGames(force: Boolean): BrokenGamesInfo {
        if (force) {
            // Clear cache if request is forced
            brokenGameCache = NotInitialized
        }
        return when (brokenGameCache == NotInitialized || force) {
            // Any exception from the API call or from mapping, including a null message hitting
            // !!, becomes NoBrokenGames. This path never writes brokenGameCache.
            true -> runCatching {
                middleLayer.network.networkManager.apiCall<BrokenGamesListResponse, ResponseMessage>(BrokenGamesListResponse::class.java, null) {
                    getGameService().getBrokenGames(null)
                }
            }.mapCatching { message ->
                when (message!!.data.brokenGames.size > 0) {
                    // The force argument is passed on as the BrokenGames flag.
                    true -> with(message.data) { BrokenGames(this@with.brokenGames, force) }
                    false -> NoBrokenGames
                }
            }.getOrDefault(NoBrokenGames)
            false -> brokenGameCache
        }
    }
}
