/*
 * Defines the view, navigator and presenter roles for the game details screen. The View interface
 * covers the install lifecycle states (idle, paused at a percentage, installing, deleting, and
 * installed while logged out or in) and the game's lines, bet per line and jackpot. Navigator adds
 * runGame and gives several common navigator operations empty bodies. Presenter adds nothing to
 * PresenterWithGameItem.
 */
package com.bralevo.unified.gamedetails

import android.os.Bundle
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

interface GameDetailsContract {
    interface View : IView {
        fun scrollContentUp()
        fun setGameIsAvailable(available: Boolean)
        fun switchToIdleView()
        fun switchToPausedView(percentage: Int)
        fun switchToInstallingView()
        fun switchToDeletingView()
        fun switchToInstalledLoggedOutView(canRun: Boolean)
        fun switchToInstalledLoggedInView(canPlay: Boolean)
        fun showDownloadingError()
        fun showProgress(percentage: Int)
        fun showGameLines(lines: Int)
        fun showGameBetPerLine(betPerLine: String?)
        fun showGameJackpot(jackpot: String?)
    }

    interface Navigator : ICommonNavigator {
        fun runGame(gameInfo: LobbyGameInfo, bundle: Bundle?, additionalParams: Map<String, String>?)
        /**
         * These overrides have empty bodies, so implementations do not have to provide them, and
         * calling them through this navigator does nothing.
         */
        override fun launchApp(forceUpdate: Boolean) {}
        override fun processDeepLink(hadDeepLink: Boolean) {}
        override fun showAutoLogin(bonusCode: String?, promoCode: String?, argGALabel: String?, gaPayload: String?, argAction: Bundle?) {}
        override fun navigateToForceUpdateScreen() {}
        override fun goToBingoScreen() {}
        override fun showSearch() {}

    }

    interface Presenter : PresenterWithGameItem
}
