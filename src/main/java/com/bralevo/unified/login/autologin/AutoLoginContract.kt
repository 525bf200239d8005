/*
 * Sets out the contract among the auto-login presenter, view, navigator and saved model. The
 * presenter receives the credentials and the optional game, redirect, cashier, token and
 * stay-on-page settings through setters. The view only toggles progress, shows the terms dialog
 * and dismisses itself. The model carries the login state across instance-state saves.
 */
package com.bralevo.unified.login.autologin

import android.os.Bundle

import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IPresenter
import com.bralevo.unified.ui.IView

import java.util.HashMap

interface AutoLoginContract {

    interface Presenter : IPresenter {

        fun acceptTermsAndConditions(confirmed: Boolean)

        fun setLoginData(username: String?, password: String?, tempToken: String?, externalToken: String?)

        fun setGameInfo(gameInfo: GameInfo?)

        fun setRedirectUrl(redirectUrl: String?)

        fun setOpenCashier(openCashier: Boolean)

        fun setTokens(tokens: HashMap<String, String>?)

        fun setStayOnPageAfterLogin(stayOnPageAfterLogin: Boolean)

        fun isLaunchingGame(): Boolean
    }

    interface View : IView {

        fun setProgressIndicator(visible: Boolean)

        fun showTermsAndConditions(rawHtml: String?)

        fun dismiss()
    }

    interface Navigator : HeaderContract.Navigator {

        fun runGame(params: LaunchGameParams)

        fun navigateToRedirectUrl(type: String)

        fun removeAutoLoginScreen()

        /**
         * The no-op default bodies mean an implementer of this navigator does not have to supply
         * these header navigator operations, and calling them through this interface does nothing
         * unless they are overridden.
         */
        override fun showAutoLogin(
            tempToken: String?,
            externalToken: String?,
            username: String?,
            password: String?,
            extras: Bundle?
        ) {}

        override fun processDeepLink(startApp: Boolean) {}

        override fun launchApp(openCashier: Boolean) {}

        override fun showSearch() {}

        override fun goToBingoScreen() {}

        override fun navigateToForceUpdateScreen() {}
    }

    /**
     * AutoLoginModel implements this interface, so its login state is what gets saved and restored
     * with the fragment.
     */
    interface ViewModel {
        var loginState: LoginState?
    }
}
