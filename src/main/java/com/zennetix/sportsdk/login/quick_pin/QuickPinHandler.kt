/*
 * Drives the quick-PIN screens inside MainWebViewActivity. Each entry method builds a
 * QuickPinLoginFragment from a PinFragmentState and this handler, and showFragment swaps it into
 * the fragment container on the back stack. The remaining public methods handle what happens next:
 * login, failed attempts, cancel and forgot-PIN. Failed attempts are counted by SecurePinStorage,
 * and after the last one the state decides whether to log out, close the screen or report false.
 * closeFullStackOnCompleted controls how far removeFragment pops, and SDK.isOpap replaces several
 * outcomes with a warning dialog and a cookie-clearing logout.
 */
package com.zennetix.sportsdk.login.quick_pin

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.popFullBackStack
import com.zennetix.sportsdk.login.LoginHandler
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.utils.AlertDialogHandler
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.secure_user_data.PinAttempts
import com.zennetix.sportsdk.utils.secure_user_data.SecurePinStorage
import kotlinx.coroutines.runBlocking

class QuickPinHandler(val context: Context?, val closeFullStackOnCompleted: Boolean = true, val config: Config) :
    ViewModel() {
    //declare activity once, so no need to try and cast activity every time we need it
    var activity: MainWebViewActivity = context as MainWebViewActivity

    /**
     * Built on first use, so the activity must exist by the time any of these is first used.
     */
    val prefsManager: SharedPrefsManager by lazy { SharedPrefsManager(activity) }
    val alertDialogHandler: AlertDialogHandler by lazy { AlertDialogHandler(activity) }
    val securePinStorage: SecurePinStorage by lazy { SecurePinStorage(activity) }
    /**
     * Stops showOpapWarningDialog from stacking a second dialog while one is open.
     */
    var dialogIsShowing = false
    /**
     * Read only by userPressedCancel for AuthorizeWithPin: when true, cancelling pops one entry
     * instead of showing the warning.
     */
    var authFromSettingsView = false
    var loginHandler: LoginHandler? = null

    private fun runCloseLoginViewScript() {
        // evaluateJavascript must run on the UI thread, so the call is posted there.
        activity.runOnUiThread {
            activity.binding.mainWebView.evaluateJavascript("mojitoNative.api.hideLoginView();", null)
        }
    }

    private fun runLogoutScript() {
        activity.runOnUiThread {
            activity.binding.mainWebView.evaluateJavascript("mojitoNative.api.logout();", null)
        }
    }

    /**
     * Stored values are recreated only on success, before onComplete runs.
     */
    fun authorizeWithPin(onComplete: (Boolean) -> Unit) { //onComplete receives whether the user was authorized
        val pinState = PinFragmentState.AuthorizeWithPin(context, didAuthorize = { authorized ->
            if (authorized) securePinStorage.recreateValuesOnSuccess()
            onComplete(authorized)
        })
        // The cast lets the fragment take this handler's closeFullStackOnCompleted.
        val dialog = CustomFragment.newInstance(QuickPinLoginFragment(pinState, this)) as QuickPinLoginFragment
        dialog.closeFullStackOnCompleted = closeFullStackOnCompleted
        showFragment(dialog)
    }

    fun confirmCurrentPIN(onComplete: (Boolean) -> Unit) {
        val pinState = PinFragmentState.ConfirmCurrentPIN(context, didAuthorize = { authorized ->
            securePinStorage.recreateValuesOnSuccess()
            onComplete(authorized)
        })
        val dialog = CustomFragment.newInstance(QuickPinLoginFragment(pinState, this)) as QuickPinLoginFragment
        dialog.closeFullStackOnCompleted = closeFullStackOnCompleted
        showFragment(dialog)
    }

    /**
     * The value is read from securePinStorage.pinDetails, not from SharedPrefsManager.
     */
    fun getPinFromSharedPreferences(): String = securePinStorage.pinDetails.pinNumber

    /**
     * Clears session cookies, turns remember-me off, then empties the whole back stack.
     */
    fun handleOpapLogoutLogic() {
        val activity = context as MainWebViewActivity
        activity.removeSessionCookies()
        prefsManager.put(SharedPrefKeys.OPAP_REMEMBER_ME, false)
        (activity.supportFragmentManager).popFullBackStack()

    }

    /**
     * Returns text for the first two failures and null otherwise. For example, FirstAttempt gives
     * updateAttemptsLeft("2"), while OutOfAttempts returns null and runs the state's action.
     */
    fun handlePinFailureAndSendErrorMessage(pinState: PinFragmentState): String? {
        //Handle failed PIN logic here
        var errorMessage: String? = null
        // runBlocking blocks the caller until handleFailedPin finishes, so errorMessage is set
        // before the return.
        runBlocking {
            val pinAttempt = securePinStorage.handleFailedPin()

            when (pinAttempt) {
                is PinAttempts.FirstAttempt -> errorMessage = updateAttemptsLeft("2")
                is PinAttempts.SecondAttempt -> errorMessage = updateAttemptsLeft("1")
                is PinAttempts.OutOfAttempts -> when (pinState) {
                    is PinFragmentState.LogInWithPIN -> userFailedLogin()

                    is PinFragmentState.ConfirmCurrentPIN -> {
                        // Only closes the screen, and the stored PIN is left as it is.
                        removeFragment()
                    }

                    is PinFragmentState.AuthorizeWithPin -> {
                        // Reports false through the callback from authorizeWithPin, so
                        // recreateValuesOnSuccess is skipped there.
                        pinState.didAuthorize.invoke(false)
                    }

                    else -> {
                        // Other states, such as EnterNewPIN, drop the PIN login method before
                        // closing.
                        resetLoginMethod()
                        removeFragment()
                    }
                }
            }
        }
        return errorMessage
    }

    /**
     * Resets the attempt values, logs in with stored credentials through a new LoginHandler, then
     * closes the PIN screen.
     */
    fun loginUser() {
        securePinStorage.recreateValuesOnSuccess()
        val handler = LoginHandler(activity, config)
        handler.loginWithCredentials()
        removeFragment()
    }

    /**
     * Unlike the other entry points, this one leaves the fragment's closeFullStackOnCompleted at
     * its default.
     */
    fun loginWithPin() {
        //open fragment for pin entry
        val dialog = CustomFragment.newInstance(QuickPinLoginFragment(PinFragmentState.LogInWithPIN(context), this))
        showFragment(dialog)
    }

    /**
     * openViewAfterLogin runs on every call, including the out-of-attempts and cancel paths.
     */
    fun removeFragment() {
        if (closeFullStackOnCompleted) {
            (activity.supportFragmentManager).popFullBackStack()
        } else {
            (activity.supportFragmentManager).popBackStack()
        }
        activity.openViewAfterLogin()
    }

    fun resetLoginMethod() {
        securePinStorage.resetLoginMethodAndPin()
        // For OPAP, dropping the login method also logs the session out.
        if (SDK.isOpap) {
            handleOpapLogoutLogic()
        }
    }

    fun savePinToSharedPreferences(pin: String) {
        securePinStorage.saveNewPinNumber(pin)
    }

    fun setUpPinLogin() {
        val dialog = CustomFragment.newInstance(QuickPinLoginFragment(PinFragmentState.EnterNewPIN(context), this)) as QuickPinLoginFragment
        dialog.closeFullStackOnCompleted = closeFullStackOnCompleted
        showFragment(dialog)
    }

    /**
     * Same as setUpPinLogin, but the fragment also gets onComplete.
     */
    fun setupPinLogin(onComplete: (Boolean) -> Unit) {
        val dialog = CustomFragment.newInstance(QuickPinLoginFragment(PinFragmentState.EnterNewPIN(context), this)) as QuickPinLoginFragment
        dialog.closeFullStackOnCompleted = closeFullStackOnCompleted
        dialog.onComplete = onComplete
        showFragment(dialog)
    }

    fun showFragment(fragment: Fragment) {
        // addToBackStack lets popBackStack return to the previous screen, and commit applies the
        // change asynchronously.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment)
            .addToBackStack(null).commit()
    }

    fun showOpapWarningDialog() {
        if (dialogIsShowing) return
        dialogIsShowing = true
        alertDialogHandler.createAlertDialog(
            activity.resources.getString(R.string.warning),
            activity.resources.getString(R.string.opap_deactivate_security_feature_popup),
            activity.resources.getString(R.string.opap_deactive_security_feature_confirm),
            activity.resources.getString(R.string.cancel),
            {
                handleOpapLogoutLogic()
                // Either button clears the flag, so the warning can show again.
                dialogIsShowing = false
            },
            { dialogIsShowing = false }
        )
    }

    /**
     * The fallback is used only when context is null; attempts is inserted as text.
     */
    fun updateAttemptsLeft(attempts: String): String {
        return context?.resources?.getString(R.string.quick_pin_incorrect_pin, attempts)
            ?: ("Incorrect PIN, you have $attempts more attempts remaining before your PIN will be reset")
    }

    fun userFailedLogin() {
        // Exits without popping or resetting when there is no context.
        context ?: return
        (activity.supportFragmentManager).popFullBackStack()
        loginHandler = LoginHandler(context, config)
        loginHandler?.pinLoginFailed()
        resetLoginMethod()

    }

    fun userPressedCancel(pinFragmentState: PinFragmentState) {
        // In OPAP mode each case handles its own pop and returns early, so removeFragment and
        // openViewAfterLogin are skipped.
        if (SDK.isOpap) {
            when (pinFragmentState) {
                is PinFragmentState.ConfirmCurrentPIN -> (activity.supportFragmentManager).popBackStack()
                is PinFragmentState.AuthorizeWithPin -> {
                    if (authFromSettingsView) {
                        (activity.supportFragmentManager).popBackStack()
                    } else {
                        showOpapWarningDialog()
                    }
                }

                is PinFragmentState.EnterNewPIN, is PinFragmentState.ConfirmNewPIN -> {
                    (activity.supportFragmentManager).popBackStack()
                }

                else -> {}

            }
            return
        }
        // For ConfirmCurrentPIN and AuthorizeWithPin, the only step is removeFragment below.
        // LogInWithPIN also hides the web login view and logs the web page out.
        when (pinFragmentState) {
            is PinFragmentState.ConfirmCurrentPIN, is PinFragmentState.AuthorizeWithPin -> {

            }

            is PinFragmentState.LogInWithPIN -> {
                runCloseLoginViewScript()
                runLogoutScript()
            }

            else -> {
                // Any other state, such as EnterNewPIN, drops the PIN login method.
                resetLoginMethod()
            }
        }
        removeFragment()

        return
    }

    fun userPressedForgotPin() {
        (activity.supportFragmentManager).popFullBackStack()
        // After the full pop, this runs removeFragment's pop again and also opens the post-login
        // view.
        removeFragment()
        if (SDK.isOpap) {
            showOpapWarningDialog()
            return
        }

        loginHandler = LoginHandler(activity, config)
        // Outside OPAP, the default login method is restored and the web page is logged out.
        loginHandler?.handleDefaultLoginMethod()
        runLogoutScript()
    }
}
