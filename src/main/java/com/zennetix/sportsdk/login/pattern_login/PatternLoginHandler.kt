/*
 * Drives a pattern-lock screen through its states: checking the saved pattern for login,
 * authorization or a pattern change, then entering a new pattern and confirming it. The pattern
 * view's delegate calls land here: patternValidatorDelegateValidate picks a check by the current
 * state, patternValidatorDelegateValidPattern advances the state or closes the screen, and
 * patternValidatorDelegateInvalidPattern counts failures through SecurePatternStorage. State
 * changes go to observedState and messages go to observedErrorMessage for the fragment to observe.
 * patternToConfirm carries the first entry of a new pattern into the confirm step.
 */
package com.zennetix.sportsdk.login.pattern_login

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.popFullBackStack
import com.zennetix.sportsdk.login.LoginHandler
import com.zennetix.sportsdk.login.pattern_login.pattern_view.PatternValidatorDelegate
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.settings.SettingsHandler
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.utils.secure_user_data.PinAttempts
import com.zennetix.sportsdk.utils.secure_user_data.SecurePatternStorage
import com.zennetix.sportsdk.utils.secure_user_data.UserData
import com.zennetix.sportsdk.utils.secure_user_data.UserDataManager
import kotlinx.coroutines.runBlocking

/**
 * context must be a MainWebViewActivity, because mainWebViewActivity casts it for fragment and web
 * view calls; state changes only through setState.
 */
internal class PatternLoginHandler(
    val context: Context,
    config: Config,
    private var state: PatternFragmentState
) : ViewModel(),
    PatternValidatorDelegate {

    private val userDataManager: UserDataManager by lazy { UserDataManager(context) }
    private val securePatternStorage: SecurePatternStorage by lazy { SecurePatternStorage(context) }
    private val settingsHandler: SettingsHandler by lazy { SettingsHandler(context, config) }
    private val loginHandler: LoginHandler by lazy { LoginHandler(context, config) }
    /**
     * Stays empty until ENTER_NEW accepts a pattern, and is cleared again once CONFIRM_NEW saves
     * it.
     */
    private var patternToConfirm: String = ""

    var observedState: MutableLiveData<PatternFragmentState> = MutableLiveData(state)
    var observedErrorMessage: MutableLiveData<String> = MutableLiveData()


    private fun enteredPatternConformsToPatternRules(enteredPattern: String): Boolean {
        // Counts characters of the pattern string: a 3-character entry fails, while 4 through 9
        // pass.
        return enteredPattern.length in 4..9
    }

    private fun enteredPatternMatchesNewlyEnteredPattern(enteredPattern: String): Boolean {
        return patternToConfirm == enteredPattern
    }

    /**
     * Fetches the user data on every call, so a pattern saved by CONFIRM_NEW is compared at once.
     */
    private fun enteredPatternMatchesSavedPattern(enteredPin: String): Boolean {
        val userData = userDataManager.fetch()
        val savedPin = userData.lockPattern.pinNumber
        return enteredPin == savedPin
    }

    /**
     * In LOGIN, hides the web login view and logs out there. In ENTER_NEW or CONFIRM_NEW, clears
     * the login method and pin, dropping a half-set pattern. Every branch then pops one back-stack
     * entry.
     */
    fun onUserPressedCancel() {
        when (state) {
            PatternFragmentState.LOGIN -> {
                runCloseLoginViewScript()
                runLogoutScript()
            }
            // Leaving a check of the existing pattern keeps the failed-attempt count; only a
            // success clears it.
            PatternFragmentState.CONFIRM_CURRENT, PatternFragmentState.AUTHORIZE -> {
            }
            else -> {
                securePatternStorage.resetLoginMethodAndPin()
            }
        }
        removeFragment()
    }

    /**
     * Falls back to the default login method, clears the stored pattern and logs out in the web
     * view, without popping the fragment here.
     */
    fun onUserPressedForget() {
        loginHandler.handleDefaultLoginMethod()
        securePatternStorage.resetLoginMethodAndPin()
        runLogoutScript()
    }

    private val mainWebViewActivity
        get() = context as MainWebViewActivity

    /**
     * Clears the whole back stack, reports the failure to loginHandler, and removes session
     * cookies only when SDK.isOpap is set.
     */
    private fun failedLogin() {
        removeFragment(true)
        loginHandler.patternLoginFailed()
        if (SDK.isOpap)
            mainWebViewActivity.removeSessionCookies()
    }

    /**
     * In ENTER_NEW the message is about too few connections, so leftAttempts is not used.
     */
    private fun messageForAttemptsLeft(leftAttempts: String): String {
        return when (state) {
            PatternFragmentState.ENTER_NEW -> {
                context.resources.getString(R.string.patter_lock_not_enough_connections)
            }
            else -> {
                context.resources.getString(R.string.pattern_lock_incorrect_pattern, leftAttempts)
            }
        }

    }

    /**
     * runBlocking holds the calling thread until handleFailedPin returns, so the attempt count is
     * updated before any message is posted.
     */
    override fun patternValidatorDelegateInvalidPattern() {
        runBlocking {
            // A new pattern that is too short does not count as a failed attempt
            if (state == PatternFragmentState.ENTER_NEW) {
                observedErrorMessage.postValue(messageForAttemptsLeft("3"))
                return@runBlocking
            }

            // First failure reports 2 attempts left and the second reports 1. Running out closes
            // the screen: LOGIN goes through failedLogin, and any other checking state pops one
            // entry.
            when (securePatternStorage.handleFailedPin()) {
                is PinAttempts.FirstAttempt -> {
                    observedErrorMessage.postValue(messageForAttemptsLeft("2"))
                }
                is PinAttempts.SecondAttempt -> {
                    observedErrorMessage.postValue(messageForAttemptsLeft("1"))
                }
                is PinAttempts.OutOfAttempts -> {
                    when (state) {
                        PatternFragmentState.LOGIN -> failedLogin()
                        else -> removeFragment()
                    }
                }
            }

        }
    }

    /**
     * Resets the stored attempt values and clears any shown message before acting on the state.
     */
    override fun patternValidatorDelegateValidPattern(pattern: String) {
        securePatternStorage.recreateValuesOnSuccess()
        observedErrorMessage.postValue("")

        when (state) {
            PatternFragmentState.CONFIRM_CURRENT -> {
                setState(PatternFragmentState.ENTER_NEW)
            }
            PatternFragmentState.AUTHORIZE -> {
                removeFragment()
                settingsHandler.addLoginMethodsSelectionFragment()
            }
            PatternFragmentState.LOGIN -> {
                loginHandler.loginWithCredentials()
                removeFragment()
            }
            PatternFragmentState.ENTER_NEW -> {
                patternToConfirm = pattern
                setState(PatternFragmentState.CONFIRM_NEW)
            }
            PatternFragmentState.CONFIRM_NEW -> {
                // Saves the confirmed pattern, makes the pattern lock the login method, and clears
                // the whole back stack.
                securePatternStorage.saveNewPinNumber(pattern)
                patternToConfirm = ""
                val loginMethod = SharedPrefKeys.PATTERN_LOCK_KEY.stringName
                val updatedUserData = userDataManager.fetch().copy(
                    loginMethod = loginMethod
                )
                userDataManager.updateUserData(updatedUserData)
                removeFragment(true)
            }
        }
    }

    /**
     * The when has no else branch, so adding a state to PatternFragmentState forces a choice of
     * check here.
     */
    override fun patternValidatorDelegateValidate(pattern: String): Boolean {
        return when (state) {
            PatternFragmentState.CONFIRM_CURRENT,
            PatternFragmentState.AUTHORIZE,
            PatternFragmentState.LOGIN -> enteredPatternMatchesSavedPattern(pattern)

            PatternFragmentState.ENTER_NEW -> enteredPatternConformsToPatternRules(pattern)

            PatternFragmentState.CONFIRM_NEW -> enteredPatternMatchesNewlyEnteredPattern(
                pattern
            )
        }
    }

    /**
     * With fullRemove, popFullBackStack clears the stack; otherwise one entry is popped. Either
     * way openViewAfterLogin follows.
     */
    fun removeFragment(fullRemove: Boolean = false) {
        val fragmentManager = mainWebViewActivity.supportFragmentManager
        if (fullRemove)
            fragmentManager.popFullBackStack()
        else
            fragmentManager.popBackStack()

        mainWebViewActivity.openViewAfterLogin()
    }

    /**
     * evaluateJavascript is posted with runOnUiThread because WebView calls must run on the UI
     * thread.
     */
    fun runCloseLoginViewScript() {
        with(mainWebViewActivity) {
            this.runOnUiThread {
                binding.mainWebView.evaluateJavascript("mojitoNative.api.hideLoginView();", null)
            }
        }
    }

    fun runLogoutScript() {
        with(mainWebViewActivity) {
            this.runOnUiThread {
                binding.mainWebView.evaluateJavascript("mojitoNative.api.logout();", null)
            }
        }
    }

    /**
     * state is set at once, so the next entry is checked against the new state, while postValue
     * delivers it to observers later.
     */
    fun setState(newState: PatternFragmentState){
        state = newState
        observedState.postValue(state)
    }
}
