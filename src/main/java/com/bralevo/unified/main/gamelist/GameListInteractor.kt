/*
 * Keeps a shared state flow of filtered lobby games and refreshes it once in init, whenever the
 * login event flow emits a distinct value, and whenever the config flow emits. Each refresh
 * fetches the filtered list through ContentManaging, compares it element by element with the
 * current value and emits only when it differs. init must run before any reEmit call, because
 * reEmit reads the lateinit middleLayer.
 */
package com.bralevo.unified.main.gamelist

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.recentlyplayed.GamesFetcher
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlin.collections.emptyList

object GameListInteractor : GamesFetcher {

    /**
     * Starts as an empty list; in this code only reEmit writes a new value into it.
     */
    var gamesContentStateFlow = MutableStateFlow(emptyList<LobbyGameInfo>())

    val gamesContentFlow: Flow<List<LobbyGameInfo>>
        get() = gamesContentStateFlow

    lateinit var middleLayer: MiddleLayer

    // True when the lists differ in size or in any element at the same position.
    fun checkChanges(list1: List<LobbyGameInfo>, list2: List<LobbyGameInfo>): Boolean {
        var isChanged = true

        // Lists of different sizes skip the loop and stay changed. Two empty lists give false; [a,
        // b] against [a, c] stops at index 1 and gives true.
        if (list1.size == list2.size) {
            isChanged = false
            for (index in list1.indices) {
                isChanged = list1[index] != list2[index]
                if (isChanged) break
            }
        }

        return isChanged
    }

    suspend fun init(middleLayer: MiddleLayer) {
        this.middleLayer = middleLayer
        middleLayer.userService.loginEventFlow
            .distinctUntilChanged()
            .map { reEmitSafely() }
            .flowOn(Dispatchers.IO)
            .onEach {}
            .onCompletion {}
            .catch { Logger.javaClass }
            .launchIn(getIoScopeNonCancelable())

        middleLayer.configChangedFlow
            .map { reEmitSafely() }
            .flowOn(Dispatchers.IO)
            .onEach {}
            .onCompletion {}
            .catch { Logger.javaClass }
            .launchIn(getIoScopeNonCancelable())

        // Initial load; unlike the listeners, an exception here reaches the caller of init.
        reEmit()
    }

    private suspend fun reEmitSafely() {
        try {
            reEmit()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the collecting scope can still stop this work.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun reEmit() {
        ContentManaging.getFilteredGames(middleLayer).let {
            if (checkChanges(gamesContentStateFlow.value, it)) {
                gamesContentStateFlow.emit(it)
            }
        }
    }
}
