/*
 * Tracks which games are open in the multi-game screen and publishes through a state flow whether
 * more than one of them is open. Opening a game ends its window session and adds its id, and
 * closing removes it. Both steps emit the new count check. The lobby list offered for another game
 * leaves out ids that are already open and games without multi-game support. Once init has run, a
 * logout clears the list and emits false.
 */
package com.bralevo.game.multiplegames

import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.games.GamesRepository
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.game.multiple.MultipleGamesManager
import com.bralevo.unified.commons.game.user.UserGameService
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable
import com.bralevo.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MultipleGamesManagerImpl(
    private val context: Context,
    private val gamesRepository: GamesRepository,
    private val userGameService: UserGameService
) : MultipleGamesManager {

    /**
     * Duplicates are allowed and remove drops only the first match: opening "a" twice and closing
     * it once leaves one "a" open.
     */
    private val openedGames = mutableListOf<String>()

    /**
     * True only while at least two games are open: opening a and b emits true, and then closing b
     * emits false.
     */
    private val multiGameStatus = MutableStateFlow(false)

    /**
     * Set only by the caller, so opening and closing games leave it unchanged.
     */
    private var gameLaunched: Boolean = false

    override fun getAvailableGames(): List<LobbyGameInfo> {
        return gamesRepository.getLobbyGames { gameInfo ->
            Utils.hasGameMultiGameSupport(gameInfo) && !openedGames.contains(gameInfo.id)
        }
    }

    fun isDeviceSupportMultiGame(): Boolean {
        // Multi-game is offered only on screens that are not classed as extra-large.
        return !AndroidUtils.isXlargeScreen(context = context)
    }

    override fun isGameLaunched(): Boolean {
        return gameLaunched
    }

    override fun isGamesOpened(): Boolean {
        return openedGames.isNotEmpty()
    }

    override fun isMultiGameStarted(): Flow<Boolean> {
        return multiGameStatus
    }

    override fun isMultiGameSupported(gameId: String?): Boolean {
        // A null id gives false before the repository is consulted.
        return gameId != null && Utils.hasGameMultiGameSupport(gamesRepository.getLobbyGame(gameId)) && isDeviceSupportMultiGame()
    }

    override fun onGameClosed(gameId: String) {
        openedGames.remove(gameId)
        multiGameStatus.onNext(openedGames.size > 1)
    }

    override fun onGameOpened(gameId: String) {
        // The old window session is ended before the id is recorded.
        userGameService.killWindowSession(gameId)
        openedGames.add(gameId)
        multiGameStatus.onNext(openedGames.size > 1)
    }

    override fun onMultipleGamesActivityStarted() {
        // Clears the list without emitting, so the flow keeps its last value until the next open
        // or close.
        openedGames.clear()
    }

    override fun setGameLaunched(gameLaunched: Boolean) {
        this.gameLaunched = gameLaunched
    }

    /**
     * A logout closes the player's games, so the open games are forgotten then.
     */
    fun init(middleLayer: MiddleLayer) {
        // Logout handling works only after init is called, and the collection runs in the
        // non-cancelable UI scope.
        middleLayer.userService.loginEventFlow
            .filter { it.loginState == LoginState.LoggedOut }
            .onEach { rebuild() }
            .launchIn(uiScopeNonCancelable)
    }

    /**
     * After a reconnect the window sessions of the open games are gone: the list starts empty.
     */
    fun rebuild() {
        openedGames.clear()
        multiGameStatus.onNext(false)
    }
}
