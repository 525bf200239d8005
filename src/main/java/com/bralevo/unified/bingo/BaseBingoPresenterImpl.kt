/*
 * Base presenter for bingo lobby screens, which keeps subclasses in sync with login state and
 * network connectivity and launches chosen games. onStart starts two flow collectors on
 * presenterScope: one calls onUserStateChanged when the logged-in flag flips, the other calls
 * getBingoGamesInfo when the connection returns after a loss. onStop cancels the scope's children,
 * so onStart must run again to resume observing. Subclasses supply the reload, login-change and
 * timer-reset hooks.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoLobbyClient
import com.bralevo.middle.reconnection.DefaultReconnectionManager
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.navigation.GameRunnerNavigator
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class BaseBingoPresenterImpl<V : BaseBingoView, N : ICommonNavigator>(
    view: V,
    navigator: N,
    protected val middleLayer: MiddleLayer,
    protected var startedTimeValue: Long = 0L
) : HeaderPresenter<V, N>(view, navigator), BaseBingoPresenter {

    /**
     * True only after the connection flow last reported a lost connection, so the next connected
     * emission triggers one reload.
     */
    private var needRefresh = false

    val bingoLobbyClient: BingoLobbyClient = middleLayer.bingoLobbyClient

    val presenterScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Reports coroutine failures to the view and resets all timers.
     */
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _: CoroutineContext, e: Throwable ->
        Logger.error("Bingo API request failed with error: ${e.message}")
        view.onError()
        clearAllTimers()
    }

    override fun getStartedTime(): Long = startedTimeValue

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun onStart() {
        // react whenever the user's logged-in state changes
        middleLayer.userService.userStateFlow
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach {
                onUserStateChanged()
            }
            .onCompletion {
            }
            .catch {
                Logger.error(it)
            }
            .launchIn(presenterScope)

        // reload the games info once the connection comes back after being lost
        (middleLayer.reconnectionManager as DefaultReconnectionManager).observeConnection()
            .onEach {
                // Emissions false then true reload once; true then true reload nothing, because
                // needRefresh stays false.
                if (it.first && needRefresh) {
                    getBingoGamesInfo()
                }
                needRefresh = !it.first
            }
            .onCompletion {
            }
            .catch {
                Logger.error(it)
            }
            .launchIn(presenterScope)
    }

    override fun onStop() {
        presenterScope.cancelChildren()
    }

    override fun runGame(info: BingoGameDomain?) {
        // A null info or gameId does nothing, and a navigator that is not a GameRunnerNavigator
        // skips the launch silently.
        info?.gameId?.let { gameId ->
            val roomParams = mutableMapOf<String, String>()
            val bingoGame = LobbyGameInfo.createBingoGame(gameId)
            roomParams["{game_source}"] = "unknown"
            (navigator as? GameRunnerNavigator)?.runGame(
                LaunchGameParams(
                    gameId = bingoGame.id,
                    gameInfo = bingoGame,
                    extraParams = roomParams
                )
            )
        }
    }

    /**
     * Records the current epoch time in milliseconds, which getStartedTime then returns.
     */
    fun setStartedTime() {
        startedTimeValue = System.currentTimeMillis()
    }

    /**
     * Resets all timers.
     */
    abstract fun clearAllTimers()

    /**
     * Invoked from the connection collector on presenterScope's IO dispatcher.
     */
    abstract fun getBingoGamesInfo()

    /**
     * Invoked from the login collector on presenterScope's IO dispatcher.
     */
    abstract fun onUserStateChanged()

    companion object {
        const val LOG = "BINGO_API"
    }
}
