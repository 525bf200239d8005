/*
 * Drives a per-game dropdown menu: it sets the menu up from the game's install state, login state
 * and demo settings, and passes clicks to the game item callback. onViewCreated applies the style,
 * starts a jackpot subscription in a UI coroutine scope, picks the installed or uninstalled layout
 * and marks the favourite state. onDismiss cancels the scope's children, which ends that
 * subscription. Every click handler except play-for-fun forwards its action and then dismisses the
 * view.
 */
package com.bralevo.unified.dialogs.dropdown

import com.bralevo.game.download.GameState
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView.MenuAction
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewUiScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class DropDownPresenter(val view: DropDownContract.View,
                        val gameItemView: IGameItemView,
                        val middleLayer: IMiddleLayer,
                        private val gameItemCallback: IGameItemView.ICallback,
                        val gameInfo: LobbyGameInfo
                        ) : DropDownContract.Presenter {

    override fun onCloseClick() { view.dismissDialog() }

    override fun onFavoritesClick() {
        // The flag is read at click time and negated, so the callback receives the target state: a
        // game that is currently a favourite is sent false.
        val isFavorite = middleLayer.gameLayer.isFavorite(gameInfo)
        gameItemCallback.onFavouritesToggle(gameInfo, !isFavorite)
        view.dismissDialog()
    }

    override fun onGameInfoClick() {
        gameItemCallback.onMenuClick(gameInfo, MenuAction.GameInfo, gameItemView)
        view.dismissDialog()
    }

    override fun onInstallClick() {
        gameItemCallback.onMenuClick(gameInfo, MenuAction.Download, gameItemView)
        view.dismissDialog()
    }

    override fun onPlayForFunClick() {
        val loginState = middleLayer.userService.currentState
        // While login is loading or complete, the click is ignored entirely and the menu stays
        // open.
        if (LoginState.Loading != loginState && LoginState.LoggedIn != loginState) {
            gameItemCallback.onMenuClick(gameInfo, MenuAction.PlayForFun, gameItemView)
            view.dismissDialog()
        }
    }

    override fun onPlayForRealClick() {
        gameItemCallback.onMenuClick(gameInfo, MenuAction.PlayForReal, gameItemView)
        view.dismissDialog()
    }

    /**
     * onDismiss cancels only this scope's children, so the scope itself stays active.
     */
    private val uiScope: CoroutineScope = getNewUiScope()

    override fun onViewCreated() {
        // The same style object is passed again to setFavourite at the end of this method.
        val style = middleLayer.lobbyRepository.getCommonStyles().requireConfigStyle("3_dots_menu")
        view.applyStyle(style)
        subscribeToSlotInfo()
        val state = middleLayer.gameLayer.getGameState(gameInfo)
        val userState = middleLayer.userService.userState
        // Installed, CheckingUpdate and WaitingForUpdate all count as installed; any other state
        // shows the uninstalled layout.
        if (state != GameState.Installed && state != GameState.CheckingUpdate && state != GameState.WaitingForUpdate) {
            view.switchToUninstalledView()
        } else {
            // Logged-in users are offered demo only when both the licensee setting and the game
            // allow it, while logged-out users get it whenever the game supports it. Example:
            // isLoggedInEnabled false with a supported game gives false when logged in and true
            // when logged out.
            if (userState.isLoggedIn) {
                val demoEnabled = middleLayer.repository.configs.licenseeSettings.demoMode.isLoggedInEnabled
                val demoSupported = middleLayer.gameLayer.isDemoModeSupported(gameInfo)
                view.switchToInstalledView(demoEnabled && demoSupported)
            } else {
                view.switchToInstalledView(middleLayer.gameLayer.isDemoModeSupported(gameInfo))
            }
        }

        view.setFavourite(middleLayer.gameLayer.isFavorite(gameInfo), style)
    }

    override fun onDismiss() {
        uiScope.cancelChildren()
    }

    /**
     * Each jackpot value is pushed to the view as it arrives in uiScope; an exception is logged
     * and ends the collection without reaching the caller. The lines value is set once,
     * synchronously, right after the launch.
     */
    fun subscribeToSlotInfo() {
        middleLayer.gameLayer.getSimpleGameJackpotFlow(gameInfo)
            .onEach {
                view.showGameJackpot(it)
            }.onCompletion {
            }.catch { exception ->
                Logger.e("Jackpot may have not been updated due to exception", exception)
            }
            .launchIn(uiScope)

        view.showGameLines(gameInfo.lines)
    }
}
