/*
 * Runs a screen that hosts lobby games. It decides whether and when a game opens, writes the
 * opened game into the model's shared gameState, and passes results to the view. The first
 * onResume starts the pending-game check. In real mode that check first fetches broken games,
 * unless told to skip, and may show a dialog whose answer returns through resumeBrokenGame or
 * processBrokenGameLater. Real-mode opens wait for the VelveTec check on the IO dispatcher, while
 * demo-mode opens go straight to openGame.
 */
package com.bralevo.unified.multiple

import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.download.exception.DownloadGameException
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultipleGamesPresenter(
        private val view: MultipleGamesContract.View,
        private val model: MultipleGamesContract.Model,
        private val lobby: GamesLobbyInterface,
        private val uiScope: LifecycleCoroutineScope
) : MultipleGamesContract.Presenter {

    /**
     * Read once at construction, so it reports whether a game was already open when the presenter
     * was built, not opens made later by openGame.
     */
    private val openedGame: Boolean = model.gameState.isOpened

    override fun isOpenedGame(): Boolean = openedGame

    private var pendingKRiseGame: LobbyGameInfo? = null

    /**
     * Makes onResume run checkPendingGames only once per presenter instead of on every return to
     * the foreground.
     */
    private var isFirstStart = true

    override fun onCreate() {
        lobby.getMultipleGamesManager().onMultipleGamesActivityStarted()
        lobby.getMultipleGamesManager().setGameLaunched(true)
    }

    override fun checkPendingGames() {
        if (model.isRealMode && !model.isSkipBrokenGameCheck) {
            askBrokenGames()
        } else {
            checkAndOpenGame(model.gameInfo, model.isRealMode)
        }
    }

    override fun onGameItemClicked(gameInfo: LobbyGameInfo) {
        // Clicked items take the same mode-dependent path as the initial game, so real mode still
        // waits for the VelveTec check.
        checkAndOpenGame(LobbyGameInfo(gameInfo), model.isRealMode)
    }

    private fun askBrokenGames() {
        view.setLoadingView(true)
        uiScope.launch {
            try {
                // The service call runs on the IO dispatcher under a separate Job, so cancelling
                // uiScope does not cancel the call itself. A null result fails the !! on the next
                // line and falls into the catch below.
                val brokenGamesInfo = withContext(Dispatchers.IO + Job()) { lobby.getUserGameService().getBrokenGames(true) }
                val filteredBrokenGames = lobby.getUserGameService().getFilteredBrokenGames(brokenGamesInfo!!)
                // The dialog appears only when the filtered result is a BrokenGames whose games do
                // not contain the requested id. The loading view then stays on until
                // resumeBrokenGame or processBrokenGameLater handles the user's choice.
                if (filteredBrokenGames is BrokenGames && model.gameInfo?.id !in filteredBrokenGames.games) {
                    view.showBrokenGamesDialog(filteredBrokenGames)
                } else {
                    checkAndOpenGame(model.gameInfo, model.isRealMode)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so a cancelled scope stops here instead of opening the
                // game.
                if (e is CancellationException) throw e
                // on failure the requested game is opened directly
                processBrokenGameLater()
            }
        }
    }

    /**
     * A null gameInfo opens nothing in either mode. In real mode it still triggers the VelveTec
     * check.
     */
    private fun checkAndOpenGame(gameInfo: LobbyGameInfo?, isRealMode: Boolean) {
        if (isRealMode) {
            checkVelveTec(gameInfo, isRealMode)
        } else {
            gameInfo?.let { openGame(it, isRealMode) }
        }
    }

    private fun checkVelveTec(gameInfo: LobbyGameInfo?, isRealMode: Boolean) {
        uiScope.launch {
            try {
                withContext(Dispatchers.IO + Job()) { lobby.makeVelveTecCheck() }
                gameInfo?.let {
                    openGame(it, isRealMode)
                }
            } catch (e: Throwable) {
                // failures are ignored
            }
        }
    }

    /**
     * gameState is filled before the view opens the game, and onLoggedIn later reads gameId and
     * gameName from it.
     */
    private fun openGame(gameInfo: LobbyGameInfo, isRealMode: Boolean) {
        lobby.getMultipleGamesManager().onGameOpened(gameInfo.id)
        model.gameState.isOpened = true
        model.gameState.gameId = gameInfo.id
        model.gameState.externalGameId = gameInfo.externalGameId
        model.gameState.gameName = gameInfo.name
        view.openGame(gameInfo, isRealMode)
    }

    override fun onGameStateChanged(isGameBusy: Boolean) {
        model.gameState.isGameBusy = isGameBusy
    }

    override fun onResume() {
        if (isFirstStart) {
            isFirstStart = false
            checkPendingGames()
        }
    }

    override fun processBrokenGameLater() {
        checkAndOpenGame(model.gameInfo, model.isRealMode)
        view.setLoadingView(false)
    }

    /**
     * When isDemoModeCheck is true, an installed game is switched to in real mode with the
     * broken_game_pop_up source, and a missing one opens its info page. When it is false, an
     * installed game opens in the current mode through the lobby's info.
     */
    override fun resumeBrokenGame(gameId: String, isDemoModeCheck: Boolean) {
        if (isDemoModeCheck) {
            if (lobby.isGameInstalled(gameId, LaunchGameParams(gameId))) {
                val params = LaunchGameParams(gameId)
                params.analyticsParams = mapOf("{game_source}" to "broken_game_pop_up")
                params.isRealMode = true
                view.switchGame(params)
            } else {
                view.openGameInfo(gameId, "broken_game_pop_up", true)
            }
        } else if (lobby.isGameInstalled(gameId, LaunchGameParams(gameId))) {
            checkAndOpenGame(lobby.getLobbyGameInfo(gameId), model.isRealMode)
            view.setLoadingView(false)
        } else {
            view.setLoadingView(false)
            view.openGameInfo(gameId, "broken_game_pop_up", true)
        }

    }

    override fun onLoggedIn() {
        model.isRealMode = true
        lobby.setRealMode(true)
        val stateGameId = model.gameState.gameId
        // A null gameId counts as unavailable, so an opened game with no recorded id closes the
        // screen.
        val isGameAvailable = stateGameId?.let { isGameAvailable(it) } ?: false
        if (model.gameState.isOpened && !isGameAvailable) {
            model.gameState.gameName?.let { view.showGameUnavailableMessage(it, true) }
            model.gameState.clear()
            view.closeForceFromView()
        } else {
            view.switchGamesToLoginState()
        }
    }

    override fun showPendingFeature(isCancel: Boolean) {
        if (isCancel) {
            pendingKRiseGame?.let { checkAndOpenGame(it, model.isRealMode) }
        } else {
            checkAndOpenGame(model.gameInfo, model.isRealMode)
        }
    }

    override fun onLaunchGameInNewScreen(params: LaunchGameParams) {
        view.launchGameInNewActivity(params)
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun closeSoft() {
        lobby.getMultipleGamesManager().setGameLaunched(false)
    }

    override fun getAvailableGames() = lobby.getMultipleGamesManager().availableGames

    override fun processNativeGameError(error: Throwable) {
        // One analytics event per game that failed to download, then the download error dialog.
        if (error is DownloadGameException) {
            error.gameInfoList.forEach {
                lobby.getAnalytics().sendEvent(Events.just("game_failed_to_download").withPlaceholder("{gameId}", it.id))
            }
        }
        view.showGameDownloadError(error)
    }

    override suspend fun onNewParams(params: LaunchGameParams) {
        // The geo check comes first; the game is switched only when another game was chosen.
        lobby.makeVelveTecCheck()
        // If model.gameInfo is null, the ids never match, so any params cause a switch.
        if (params.gameId != model.gameInfo?.id) view.switchGame(params)
    }

    /**
     * Agreeing to regulations repeats the same check-then-switch path as new params.
     */
    override suspend fun onRegulationAgree(params: LaunchGameParams) = onNewParams(params)

    /**
     * A game counts as available only while the lobby can still return info for its id.
     */
    private fun isGameAvailable(gameId: String) = lobby.getLobbyGameInfo(gameId) != null

}
