/*
 * Presenter for the forgot-password and restore-username screens: it checks the form input, sends
 * requests through middleLayer.userService and turns login events into view updates or navigation.
 * onResume starts collecting loginEventFlow in uiScope, and setState handles each event. This
 * presenter sees the password-reset outcome only as ForgotPasswordSuccessResponse or Error events
 * from that collection. The restore-username result is instead awaited directly in its own
 * coroutine.
 */
package com.bralevo.unified.login.forgotpassword

import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.utils.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ForgotPasswordPresenter(view: ForgotPasswordContract.View,
                              navigator: BaseLoginContract.Navigator?,
                              private val middleLayer: MiddleLayer,
                              private val gameInfo: GameInfo?,
                              private val uiScope: CoroutineScope
) : HeaderPresenter<ForgotPasswordContract.View, BaseLoginContract.Navigator>(view, navigator), ForgotPasswordContract.Presenter{

    companion object {
        const val REGEX_VALID_EMAIL = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
    }

    /**
     * Rewrites the entered username using the licensee environment config before a password-reset
     * request.
     */
    private val credentialPolicy = CredentialPolicy()

    /**
     * Holds the running event collection so onResume can cancel it before starting another.
     */
    private var loginEventJob: Job? = null

    override fun onResume() {
        // Each resume replaces the previous collection in uiScope; events are read on IO and
        // handled on the scope's dispatcher.
        loginEventJob?.cancel()
        loginEventJob = middleLayer.userService.loginEventFlow
               .flowOn(Dispatchers.IO)
               .onEach {
                   setState(it)
               }
               .onCompletion {  }
               .catch {
                   Logger.error(it)
               }
               .launchIn(uiScope)
    }

    /**
     * Only Loading, ForgotPasswordSuccessResponse and Error change anything; every other state is
     * ignored.
     */
    private fun setState(loginEvent: LoginEvent) {
        when (loginEvent.loginState) {
            LoginState.Loading -> view.setProgressIndicator(true)
            // With a null navigator neither call runs, and the screen stays as it is.
            LoginState.ForgotPasswordSuccessResponse -> {
                navigator?.closeForgotPasswordScreen()
                navigator?.showChangePasswordScreen(gameInfo)
            }
            // A server message in data is preferred; null or empty data falls back to the
            // localized generic error.
            LoginState.Error -> if (!TextUtils.isEmpty(loginEvent.data)) {
                view.showError(loginEvent.data)
            } else {
                view.showError(I18N.get("LOBBY_FORGOT_PASSWORD_SERVER_ERROR"))
            }
            else -> {}
        }
    }

    override fun submitUserDetails(userName: String, dateOfBirth: String, email: String) {
        // Checks run in order and only the first failure is reported: an empty username with a bad
        // email shows just the username error.
        when {
            userName.isEmpty() -> view.showUserNameError(I18N.get("LOBBY_ERROR_LOGIN_USER_NAME_EMPTY"))
            dateOfBirth.isEmpty() -> view.showDateOfBirthError(I18N.get("LOBBY_FORGOT_PASSWORD_DATE_OF_BIRTH_EMPTY"))
            email.isEmpty() -> view.showEmailError(I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL_EMPTY"))
            !email.matches(Regex(REGEX_VALID_EMAIL)) -> view.showEmailError(I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL_NOT_VALID"))
            else -> {
                view.setProgressIndicator(true)
                // Only the username is converted; dateOfBirth and email are sent as entered.
                val username = credentialPolicy.convertUsername(userName, middleLayer.repository.configs.licenseeEnvironmentConfig)
                middleLayer.userService.forgotPassword(username, dateOfBirth, email)
            }
        }
    }

    override fun sendRestoreUsernameDetails(dateOfBirth: String, email: String) {
        // When the licensee settings don't require a birthday, an empty dateOfBirth is accepted.
        // Email is checked only for emptiness here, not against the regex.
        val restoreUsernameSettings = middleLayer.repository.configs.licenseeSettings.restoreUsername
        val isDoBRequired =  restoreUsernameSettings.isBirthdayRequired
        when{
            email.isEmpty() -> view.showRestoreUsernameEmailError(I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL_EMPTY"))
            dateOfBirth.isEmpty() && isDoBRequired -> view.showRestoreUsernameDateOfBirthError(I18N.get("LOBBY_FORGOT_PASSWORD_DATE_OF_BIRTH_EMPTY"))
            else -> {
                view.setProgressIndicator(true)
                // The request runs on IO, the result is shown from the UI scope
                val context: CoroutineContext = Dispatchers.IO + Job()
                uiScope.launch(EmptyCoroutineContext){
                    try {
                        withContext(context) {
                            middleLayer.userService.restoreUsername(dateOfBirth, email)
                        }
                        // Runs only if restoreUsername returned without throwing; any throwable
                        // other than a cancellation goes to the error message instead.
                        view.showRestoreUsernameSuccess(I18N.get("LOBBY_RESTORE_USERNAME_SUCCESS_MESSAGE"))
                    } catch (ex: Throwable) {
                        (ex as? CancellationException)?.apply {
                            throw CancellationException("Cancellation of ${Thread.currentThread().stackTrace[2].className}", this)
                        }
                        view.showRestoreUsernameError(I18N.get("LOBBY_RESTORE_USERNAME_ERROR_MESSAGE"))
                    }
                }
            }
        }

    }

    /**
     * Called from the success message's OK button; does nothing when navigator is null.
     */
    override fun successMessageOkClick() {
        navigator?.closeCurrentScreen()
    }
}
