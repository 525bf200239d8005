/*
 * Declares the multiple-games screen's parts as nested interfaces: a View that performs UI
 * actions, a Presenter that receives lifecycle and user events, and a Model that holds mode flags
 * and the current game. GameState is the only concrete class here. It is a mutable record of the
 * open game that the Model exposes and that clear() resets.
 */
package com.bralevo.unified.multiple

import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface MultipleGamesContract {

    /**
     * Runtime retention keeps this annotation visible to reflection while the app runs, not only
     * in source or class files.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Layout

    interface View {
        fun closeForceFromView()
        fun openGameInfo(gameId: String, externalGameId: String, isLaunchByGameId: Boolean)
        fun openGame(game: LobbyGameInfo, isRealMode: Boolean)
        fun switchGamesToLoginState()
        fun switchGame(launchParams: LaunchGameParams)
        fun launchGameInNewActivity(launchParams: LaunchGameParams)
        fun blockUI(isBlocked: Boolean)
        fun setLoadingView(isVisible: Boolean)
        fun showGameUnavailableMessage(message: String, isRealMode: Boolean)
        fun showKRisePendingDialog()
        /**
         * Callers that omit the flag pass false.
         */
        fun showBrokenGamesDialog(brokenGames: BrokenGames, isSkipBrokenGameCheck: Boolean = false)
        fun showGameDownloadError(error: Throwable)
    }

    interface Presenter {
        fun onCreate()
        fun onResume()
        fun onPause()
        fun onStop()
        fun checkPendingGames()
        fun processBrokenGameLater()
        fun closeSoft()
        fun isOpenedGame(): Boolean
        fun getAvailableGames(): List<LobbyGameInfo>
        fun onGameItemClicked(item: LobbyGameInfo)
        fun onLaunchGameInNewScreen(launchParams: LaunchGameParams)
        fun onGameStateChanged(isOpened: Boolean)
        fun resumeBrokenGame(gameId: String, isDemoGame: Boolean)
        fun onLoggedIn()
        fun showPendingFeature(showRGP: Boolean)
        fun processNativeGameError(error: Throwable)
        /** A game chosen on a screen opened from the game (details, advisor) replaces the running one. */
        suspend fun onNewParams(params: LaunchGameParams)
        /**
         * Like onNewParams, this suspends, so it can only be called from a coroutine or another
         * suspend function.
         */
        suspend fun onRegulationAgree(params: LaunchGameParams)

    }

    interface Model {
        var isRealMode: Boolean
        val gameInfo: LobbyGameInfo?
        var isSkipBrokenGameCheck: Boolean
        val isSkipKRiseCheck: Boolean
        /**
         * The property is read-only here, but callers can still change the fields of the returned
         * GameState, and an implementation may declare the property as var.
         */
        val gameState: GameState

        var isAutoPlay: Boolean
    }

    class GameState {

        var isOpened = false
        var gameId: String? = null
        var externalGameId: String? = null
        var isGameBusy = false
        var gameName: String? = null

        /**
         * Restores every field to the value it had at construction, so a cleared state matches a
         * fresh GameState.
         */
        fun clear() {
            isOpened = false
            gameId = null
            externalGameId = null
            isGameBusy = false
            gameName = null
        }
    }
}
