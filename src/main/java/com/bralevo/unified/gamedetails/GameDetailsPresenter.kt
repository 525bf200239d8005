/*
 * Drives a game details screen by pushing the game's bet info, jackpot, availability and download
 * or install state into the view and keeping them current while the screen is resumed. onResume
 * cancels the previous resume's collectors and then starts flows for jackpot, login state, game
 * state, content filter and games content state, all launched in the UI scope. Login and
 * game-state changes both funnel into checkVisualState, which caches the last login flag and state
 * so the view switches only on a change or a forced refresh. A separate download-progress
 * collector is started lazily from update and lives outside the resume jobs.
 */
package com.bralevo.unified.gamedetails

import com.bralevo.game.download.GameState
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.gamedetails.GameDetailsContract.Navigator
import com.bralevo.unified.gamedetails.GameDetailsContract.Presenter
import com.bralevo.unified.gamedetails.GameDetailsContract.View
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.CompositeJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * A null or blank title falls back to "Game Info"; any other title is passed through unchanged.
 */
internal class GameDetailsPresenter(
    view: View,
    navigator: Navigator?,
    middleLayer: MiddleLayer,
    private val gameInfo: LobbyGameInfo,
    screenTitle: String?,
    uiScope: CoroutineScope
) : BasePresenterWithGameItem<View, Navigator>(
    view,
    navigator,
    middleLayer,
    if (screenTitle.isNullOrBlank()) {
        "Game Info"
    } else {
        screenTitle.orEmpty()
    },
    uiScope,
), Presenter {

    private val repository: Repository = middleLayer.repository

    private val userService: UserService = middleLayer.userService

    // Both caches start as null, so the first checkVisualState call always counts as a change and
    // draws the view.
    private var lastLoggedIn: Boolean? = null
    private var lastGameState: GameState? = null

    // Kept apart from resumeJobs, so clearing the resume collectors does not cancel a running
    // progress collector.
    private var gameProgressJob: Job? = null
    private val resumeJobs = CompositeJob()

    // Reads the current login flag and game state synchronously, redraws if needed, then makes
    // sure progress is being collected.
    private fun update(isGameStateUpdated: Boolean = false) {

        val isLoggedIn = userService.userState.isLoggedIn

        val state = gameLayer.getGameState(gameInfo)

        checkVisualState(isLoggedIn, state, isGameStateUpdated)

        subscribeToGameProgress()
    }

    private fun checkIsGameAvailable() {
        view.setGameIsAvailable(
            middleLayer
                .gamesRepository
                .isGameAvailable(gameInfo.id)
        )
    }

    private fun checkVisualState(
        isLoggedIn: Boolean,
        state: GameState,
        isGameStateUpdated: Boolean = false
    ) {
        val isLoggedInUpdated = isLoggedIn != lastLoggedIn
        val isStateChanged = lastGameState != state

        // For example, logged in, with the last state and the new state both Installed and no
        // forced refresh, nothing is redrawn.
        if (!isLoggedInUpdated && !isStateChanged && !isGameStateUpdated) {
            return
        }

        lastLoggedIn = isLoggedIn
        lastGameState = state

        when (state) {
            GameState.Failed -> {
                view.showDownloadingError()
                view.switchToIdleView()
            }

            GameState.Downloading,
            GameState.Updating -> {
                // Shows a one-off progress snapshot; later percentages come from the collector
                // started in subscribeToGameProgress.
                view.showProgress(
                    middleLayer.gameLayer.getGameDownloadingProgress(gameInfo)
                )
            }

            GameState.Downloaded,
            GameState.Installing,
            GameState.InstallingUpdate -> {
                view.switchToInstallingView()
            }

            // WaitingForUpdate is shown as installed, and the demo-mode flag is queried
            // differently depending on login.
            GameState.Installed,
            GameState.WaitingForUpdate -> {
                if (isLoggedIn) {
                    view.switchToInstalledLoggedInView(gameLayer.isDemoModeLoggedInSupported(gameInfo))
                } else {
                    view.switchToInstalledLoggedOutView(gameLayer.isDemoModeSupported(gameInfo))
                }
            }

            GameState.Deleting -> {
                view.switchToDeletingView()
            }

            else -> view.switchToIdleView()
        }
    }

    override fun onResume() {
        // The collectors of the previous resume are cancelled, so they do not pile up.
        resumeJobs.clear()

        //init game bet info
        gameInfo.lines.toIntOrNull().takeIf { it != 0 }?.let {
            view.showGameLines(it)
        }
        gameInfo.run {
            view.showGameBetPerLine(middleLayer.gameLayer.buildGameBetPerLineString(betPerLine, formattedBetPerLine))
        }

        resumeJobs += gameLayer.getSimpleGameJackpotFlow(gameInfo)
            .flowOn(Dispatchers.IO)
            .onEach {
                view.showGameJackpot(it)
            }
            .onCompletion {
            }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        resumeJobs += userService.userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // Pairs the new login flag with a fresh game state and does not force a redraw, so
                // an unchanged pair is ignored.
                checkVisualState(it.isLoggedIn, gameLayer.getGameState(gameInfo))
            }
            .onCompletion {
            }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        resumeJobs += gameLayer.gameStateFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                update()
            }
            .onCompletion {
            }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        // Forced, so the view is redrawn after resume even when the cached login flag and state
        // still match.
        update(isGameStateUpdated = true)

        val contentFilter = middleLayer.contentFilter

        // Each filter emission re-reads availability from the games repository; a failed filter
        // marks the game unavailable instead of logging.
        resumeJobs += contentFilter.filter(gameInfo)
            .flowOn(Dispatchers.IO)
            .onEach {
                checkIsGameAvailable()
            }
            .onCompletion {
            }
            .catch {
                view.setGameIsAvailable(false)
            }
            .launchIn(uiScope)

        // Unlike the other flows, this one has no flowOn, so it is collected entirely in the UI
        // scope.
        resumeJobs += GameListInteractor.gamesContentStateFlow
            .onEach {
                checkIsGameAvailable()
            }
            .onCompletion {
            }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
    }

    private fun subscribeToGameProgress() {
        // A null, completed or cancelled job starts a new collector; an active one is kept, so
        // repeated update calls never stack collectors.
        if (gameProgressJob?.isActive != true) {
            gameProgressJob = middleLayer.gameLayer.getGameDownloadProgressFlow(gameInfo)
                .flowOn(Dispatchers.IO)
                .onEach {
                    view.showProgress(it!!.percentageProgress)
                }
                .onCompletion {
                }
                .catch { Logger.error(it) }
                .launchIn(uiScope)
        }
    }

    // region //Contract

    override fun headerClicked() {
        // Tapping the header only scrolls the content back up.
        view.scrollContentUp()
    }


    // endregion
}
