/*
 * Declares the MVP contract for login screens. The View shows errors, dialogs, progress and
 * biometrics prompts. The Presenter takes user input (credentials, forgot password, registration,
 * terms acceptance) and handles login events. The Model supplies password validation and the
 * context the login was opened with: the current game, the last action, the menu style, analytics
 * parameters and a stay-on-page flag. The Navigator and its BaseLoginContainer extension carry out
 * screen changes. Several navigator methods have empty default bodies, so implementers override
 * only those they need.
 */
package com.bralevo.unified.login

import com.bralevo.middle.features.landingpage.LandingPageState
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.common.IMenuActionHandler
import com.bralevo.unified.common.LockBackButtonInterface
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.login.biometrics.BiometricsHelper
import com.bralevo.unified.ui.IView

class BaseLoginContract {

    interface View : IView {
        fun showError(errorMessage: String)
        fun showLocalError(errorMessage: String)
        fun clearPassword()

        fun showGamStopSelfExcludedDialog(message: String)
        fun showTermsAndConditions(message: String)
        fun setProgressIndicator(active: Boolean)

        fun scrollContentUp()

        fun showNameVerificationFailDialog()
        fun close()

        fun showSetupBiometricsDialog()
        fun showBiometricsEnabledDialog(hasWebBiometrics: Boolean)
        fun showWebBiometricsLoginDialog()
        fun dismissBiometricsDialog()
    }

    interface Presenter : HeaderContract.Presenter, BiometricsHelper.Navigator, LockBackButtonInterface {
        /**
         * Takes a map with non-null values, whereas Model.analyticsParams allows a null map and
         * null values, so those values need mapping before they are passed here.
         */
        fun doLogin(login: String, password: String, analyticProperties: Map<String, String>)
        fun isLaunchingGame(): Boolean
        fun subscribeToLoginEvents()
        fun acceptTermsAndConditions(accept: Boolean)
        /**
         * Redeclares a method from one of the inherited interfaces.
         */
        override fun onLoginProcessed(event: LoginEvent)

        fun forgotPasswordButtonClicked(login: String)
        fun registrationButtonClicked()
    }

    interface Model {
        fun isPasswordValid(password: String): Boolean

        val currentGame: GameInfo?
        val action: ActionType?
        val menuItemStyle: MenuItemWrapperStyle?
        val analyticsParams: Map<String, String?>?

        fun setStayOnPageAfterLogin(stayOnPageAfterLogin: Boolean)
        /**
         * Tells whether the user should remain on the current page instead of leaving the login
         * flow after a successful login.
         */
        fun stayOnPageAfterLogin(): Boolean
    }

    interface MenuActionHandler {
        fun showShareDialog()
        fun showForgotPasswordScreen(game: GameInfo?, login: String?)

        /**
         * Has an empty default body, so handlers without an account menu need not implement it.
         */
        fun showMenuMyAccountFromNavigation(target: String?, needRememberState: Boolean) {}
    }

    interface Navigator : HeaderContract.Navigator, LockBackButtonInterface, IMenuActionHandler, MenuActionHandler {

        fun startMainScreen()

        fun showChangePasswordScreen(gameInfo: GameInfo?)
        fun closeForgotPasswordScreen()
        fun closeChangePasswordScreen()
        fun onBiometricsError()

        /**
         * showBack defaults to false when callers omit it.
         */
        fun closeLoginScreen(showBack: Boolean = false)
        fun showBonusMessages() {}
        fun showPopupMessages() {}
        fun runGame(params: LaunchGameParams)

        fun showExternalPageNavigationStrategy(menuItemWrapperStyle: MenuItemWrapperStyle?) {}
        fun handleWebViewScheme(launchURL: String)
    }

    interface BaseLoginContainer : Navigator {
        fun getMenuItemStyle(name: String): MenuItemWrapperStyle?
        fun showLandingPage(landingPageState: LandingPageState)
    }
}
