/*
 * Drives a change-password screen. submitNewPassword checks the three fields and, if they pass,
 * shows progress and asks the user service to change the password. Results arrive on
 * loginEventFlow, collected from onResume into setState, which maps each login state onto the view
 * and keeps the latest event. Confirming the success message hands that event to the login popups
 * manager. Once the popups flow emits true while the user is logged in, the collector started in
 * onStart launches the pending game, if any, and closes the screen.
 */
package com.bralevo.unified.login.changepassword

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ChangePasswordPresenter(
    view: ChangePasswordContract.View,
    navigator: BaseLoginContract.Navigator,
    val middleLayer: MiddleLayer,
    private val gameInfo: GameInfo?,
    private val loginPopupsManager: LoginPopupsManager,
    private val uiScope: CoroutineScope
) : HeaderPresenter<ChangePasswordContract.View, BaseLoginContract.Navigator>(view, navigator), ChangePasswordContract.Presenter {

    /**
     * Set only on LoggedIn and never reset, so after a successful change the back button does
     * nothing.
     */
    private var isPasswordChanged = false
    /**
     * Holds the event that successMessageOkClick passes on; null until setState first runs.
     */
    private var lastLoginEvent: LoginEvent? = null
    private var loginEventJob: Job? = null
    private var loginPopupsJob: Job? = null

    override fun acceptTermsAndConditions(accepted: Boolean) {
        // Only acceptance calls the service; declining just hides the progress indicator.
        if (accepted) {
            middleLayer.userService.acceptTermsAndConditions()
            view.setProgressIndicator(true)
        } else {
            view.setProgressIndicator(false)
        }
    }


    override fun backButtonClicked() {
        if (!isPasswordChanged) {
            super.backButtonClicked()
        }
    }

    override fun onResume() {
        // Each resume replaces the previous collection, which is tied to uiScope, not to pause.
        loginEventJob?.cancel()
        loginEventJob = middleLayer.userService.loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { setState(it) }
            .onCompletion { }
            .catch { }
            .launchIn(uiScope)
    }

    override fun onStart() {
        // Cancelling first keeps a repeated onStart from leaving two collectors that would both
        // navigate.
        loginPopupsJob?.cancel()
        loginPopupsJob = middleLayer.userService.isLoginPopupsShown()
            .filter { it }
            .flowOn(Dispatchers.IO)
            .onEach {
                if (middleLayer.userService.userState.isLoggedIn) {
                    // A game is launched only when gameInfo was given; the screen closes either
                    // way.
                    gameInfo?.let {
                        navigator?.runGame(LaunchGameParams(gameInfo.id))
                    }
                    navigator?.closeChangePasswordScreen()
                }
            }
            .onCompletion { }
            .catch { }
            .launchIn(uiScope)
    }

    /**
     * Every event is stored before it is matched, including states that fall to the empty else
     * branch and leave the view unchanged.
     */
    fun setState(lastLoginEvent: LoginEvent) {
        this.lastLoginEvent = lastLoginEvent
        when (lastLoginEvent.loginState) {
            LoginState.Loading -> {
                view.setProgressIndicator(true)
            }
            LoginState.LoggedIn -> {
                isPasswordChanged = true
                view.showSuccessMessage(I18N.get("LOBBY_CHANGE_PASSWORD_SUCCESS"))
            }
            LoginState.Error -> {
                view.showError(I18N.get("LOBBY_FORGOT_PASSWORD_SERVER_ERROR"))
            }
            LoginState.ShowTermsAndConditions -> {
                view.showTermsAndConditions(lastLoginEvent.data)
            }
            else -> {
            }
        }
    }

    override fun submitNewPassword(oldPassword: String, newPassword: String, reEnterNewPassword: String) {
        // Checks stop at the first failure, so one error shows at a time: with old and new both
        // empty, only the old-password error appears.
        if (oldPassword.isEmpty()) {
            view.showOldPasswordError(I18N.get("LOBBY_CHANGE_PASSWORD_ALL_FIELDS_EMPTY"))
        } else if (newPassword.isEmpty()) {
            view.showNewPasswordError(I18N.get("LOBBY_CHANGE_PASSWORD_NEW_PASSWORD_EMPTY"))
        } else if (reEnterNewPassword.isEmpty()) {
            view.showReEnterNewPasswordError(I18N.get("LOBBY_CHANGE_PASSWORD_RE_PASSWORD_EMPTY"))
        } else if (newPassword != reEnterNewPassword) {
            view.showError(I18N.get("LOBBY_CHANGE_PASSWORD_PASSWORDS_NOT_EQUAL"))
        } else {
            view.setProgressIndicator(true)
            middleLayer.userService.changePassword(oldPassword, newPassword)
        }
    }

    override fun successMessageOkClick() {
        // Requires that setState has already stored an event, which the success message, shown
        // from LoggedIn, ensures.
        loginPopupsManager.processLogin(lastLoginEvent!!)
    }
}
