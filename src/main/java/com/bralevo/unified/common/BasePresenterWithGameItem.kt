/*
 * Base presenter that turns game tile actions into calls on the game layer or into navigator
 * screens. Each download or play handler first reads the game's state from gameLayer. It then
 * launches, downloads or updates the game, and does nothing for states it doesn't list. Navigation
 * goes through the nullable navigator, so with no navigator those calls have no effect. Launches
 * carry analyticsParams, which is built once from source. Favourite changes run off the UI scope.
 */
package com.bralevo.unified.common

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.bralevo.game.GameLayer
import com.bralevo.game.download.GameState
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.ui.IView
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BasePresenterWithGameItem<V : IView, N : ICommonNavigator>(
    view: V, navigator: N?,
    middleLayer: MiddleLayer,
    val source: String,
    val uiScope: CoroutineScope
) : HeaderPresenter<V, N>(view, navigator), PresenterWithGameItem {

    /**
     * The field is typed as the IMiddleLayer interface. gameLayer is read once from the concrete
     * MiddleLayer when the presenter is built.
     */
    val middleLayer: IMiddleLayer = middleLayer
    val gameLayer: GameLayer = middleLayer.gameLayer
    /**
     * Set in init by passing source as both arguments. It is then passed with every launch made by
     * runGame and runGameForDemo.
     */
    val analyticsParams: Map<String, String>

    fun isOneClickGameLaunchEnabled(gameInfo: LobbyGameInfo): Boolean =
        middleLayer.gamesRepository.isOneClickGameLaunchEnabled(gameInfo)

    init {
        analyticsParams = GameLayer.Helper.analyticsParams(source, source)
    }

    /**
     * A null view gives null options, so the navigator gets no transition. Otherwise the scale-up
     * animation starts at the view's top-left corner with its full width and height.
     */
    fun createGameActivityOptions(gameItemView: IGameItemView?): Bundle? {
        return if (null == gameItemView) {
            null
        } else {
            val view: View = gameItemView.getTransitionView()
            ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight())
                .toBundle()
        }
    }

    /**
     * Non and Paused start or resume a download. CheckingUpdate starts an update with false. Any
     * other state, such as Installed, is ignored.
     */
    override fun downloadGame(gameInfo: LobbyGameInfo) {
        when (gameLayer.getGameState(gameInfo)) {
            GameState.Non, GameState.Paused -> gameLayer.downloadGame(gameInfo)
            GameState.CheckingUpdate -> gameLayer.updateGame(gameInfo, false)
            else -> {
            }
        }
    }

    override fun cancelDownload(gameInfo: LobbyGameInfo) {
        gameLayer.cancelDownload(gameInfo)
    }

    override fun pauseDownload(gameInfo: LobbyGameInfo) {
        gameLayer.pauseDownload(gameInfo)
    }

    /**
     * Builds LaunchGameParams from the game's id and info, the transition bundle and
     * analyticsParams. With a null navigator nothing is launched.
     */
    fun runGame(info: LobbyGameInfo, gameView: IGameItemView?) {
        navigator?.runGame(
                LaunchGameParams(info.id, info, false, createGameActivityOptions(gameView), false, false, analyticsParams, false, false)
        )
    }

    override fun gameItemClicked(gameInfo: LobbyGameInfo) {
        navigator?.showGameDownloadScreen(gameInfo, source)
    }

    /**
     * Same as the overload above, but also passes a transition bundle built from the tile view.
     */
    override fun gameItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        navigator?.showGameDownloadScreen(gameInfo, source, createGameActivityOptions(view))
    }

    /**
     * This handler and onIconGameInfoClicked open the same forced details screen, tagged with
     * source.
     */
    override fun onGameInfoClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        navigator?.showGameDetailsForce(gameInfo, view, source)
    }

    override fun onIconGameInfoClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        navigator?.showGameDetailsForce(gameInfo, view, source)
    }

    /**
     * Returns at once while the user is Loading or LoggedIn, so a demo proceeds only in other
     * login states. Installed then runs a demo, and CheckingUpdate or WaitingForUpdate starts an
     * update.
     */
    override fun onPlayForFunClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        if (when (middleLayer.userService.currentState) {
                        LoginState.Loading, LoginState.LoggedIn -> true
                        else -> false
                    }) {
            return
        }
        when (gameLayer.getGameState(gameInfo)) {
            GameState.Installed -> navigator?.runGameForDemo(gameInfo, createGameActivityOptions(view), analyticsParams)
            GameState.CheckingUpdate, GameState.WaitingForUpdate -> gameLayer.updateGame(gameInfo, false)
            else -> {
            }
        }
    }

    /**
     * Has no login check. Installed launches through runGame, CheckingUpdate or WaitingForUpdate
     * starts an update, and other states are ignored.
     */
    override fun onPlayForRealClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        when (gameLayer.getGameState(gameInfo)) {
            GameState.Installed -> runGame(gameInfo, view)
            GameState.CheckingUpdate, GameState.WaitingForUpdate -> gameLayer.updateGame(gameInfo, false)
            else -> {
            }
        }
    }

    /**
     * Unlike onPlayForRealClicked, WaitingForUpdate is ignored here, and only CheckingUpdate
     * starts an update.
     */
    override fun onPlayGameClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        when (gameLayer.getGameState(gameInfo)) {
            GameState.Installed -> runGame(gameInfo, view)
            GameState.CheckingUpdate -> gameLayer.updateGame(gameInfo, false)
            else -> {
            }
        }
    }

    override fun onFavoriteClicked(gameInfo: LobbyGameInfo, favorite: Boolean) {
        // Runs on ioScopeNonCancelable rather than uiScope, so the change isn't tied to the UI
        // lifetime. true adds the favourite and false removes it.
        ioScopeNonCancelable.launch {
            try {
                if (favorite) {
                    middleLayer.gameLayer.addFavorite(gameInfo)
                    return@launch
                } else {
                    middleLayer.gameLayer.removeFavorite(gameInfo)
                }
            } catch (th: Throwable) {
                // A cancellation is rethrown wrapped with the calling class; any other failure is
                // logged.
                if (th is CancellationException) {
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, th)
                }
                // The failure is only logged, with the game id, and the view is not told that the
                // toggle failed.
                Logger.e("BasePresenterWithGameItem", "Favourite change failed for " + gameInfo.id, th)
            }
        }
    }
}
