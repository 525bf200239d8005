/*
 * Declares the contracts for a screen header: the places a header can navigate to and the click
 * callbacks its presenter must handle. Several navigator targets have empty default bodies, so
 * implementers override only what their screen supports.
 */
package com.bralevo.unified.header

import android.os.Bundle
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.Authorizer
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.ui.INavigator
import com.bralevo.unified.ui.IPresenter

class BaseHeaderContract {
    interface MenuActionHandler {
        fun showMyAccountFromHeader()
    }

    interface Navigator : INavigator, MenuActionHandler {
        fun showSearch(gameSearchQuery: String?)
        fun showLogin(fromLogin: Boolean = false)
        fun showStandardLogin(action: AfterLoginAction?, fromLogin: Boolean = false)
        fun showRegistration(game: GameInfo?)
        fun showSuccessfulRegistrationMessage()
        fun showMenu()
        fun showDeposit()
        fun enqueueClosingCurrentScreen()
        fun reloadSportsPage(url: String) {}
        fun processDeepLink(fromDeepLink: Boolean = false) {}
        /**
         * Turns the parameterless showSearch inherited from INavigator into a no-op.
         * BaseHeaderPresenter calls the query-taking overload instead.
         */
        override fun showSearch() {}
        fun goToBingoScreen() {}
        fun goToMainScreen()
        fun showAutoLogin(login: String?, password: String?, casinoId: String?, language: String?, loginInfo: Bundle?) {}
        fun launchApp(isUserAuthenticated: Boolean) {}
        fun navigateToForceUpdateScreen() {}

    }

    /**
     * The login and join-now callbacks come from the inherited interfaces, not from this list.
     */
    interface Presenter : IPresenter, Authorizer {
        fun onMenuButtonClicked()
        fun onSearchQueryEntered(gameSearchQuery: String?)
        fun onInboxButtonClicked()
        fun onChatButtonClicked()
        fun depositButtonClicked()
        fun myAccountButtonClicked()
        fun backButtonClicked()
        fun headerClicked()
    }
}
