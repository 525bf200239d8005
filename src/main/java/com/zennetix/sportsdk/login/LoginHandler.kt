/*
 * Drives the native login flow around the app's main web view: it reads the stored login method
 * and routes to the password screen, biometrics, quick PIN, pattern lock or keep-me-logged-in. The
 * outcome of each route is returned to the web page by running JavaScript on the web view. When
 * config.features.useHtcmd is set, the native password screen is skipped and different page
 * scripts are used. The stored user record from UserDataManager is shared state: each call fetches
 * it again, and method changes are written back through copies. Fragments are shown in the
 * activity's fragment container, and web view calls are posted to the UI thread.
 */
package com.zennetix.sportsdk.login

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zennetix.sportsdk.HtcmdHelper
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.addFirebaseAnalyticsCustomEvent
import com.zennetix.sportsdk.login.login_options_picker.LoginOptionsHandler
import com.zennetix.sportsdk.login.pattern_login.PatternFragmentState
import com.zennetix.sportsdk.login.pattern_login.PatternLogin
import com.zennetix.sportsdk.login.quick_pin.QuickPinHandler
import com.zennetix.sportsdk.master_configs.MasterConfig
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.utils.AlertDialogHandler
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.Keys
import com.zennetix.sportsdk.utils.secure_user_data.UserDataManager

/**
 * The context must be a MainWebViewActivity, because construction casts it at once and fails with
 * a ClassCastException for any other context.
 */
class LoginHandler(private val context: Context, val config: Config) {

    /**
     * These are lazy so that they first read mainWebViewActivity after construction, when that
     * later-declared property has been set.
     */
    private val prefsManager: SharedPrefsManager by lazy { SharedPrefsManager(mainWebViewActivity) }

    private val alertDialogHandler: AlertDialogHandler by lazy {
        AlertDialogHandler(
            mainWebViewActivity
        )
    }
    private val userDataManager: UserDataManager by lazy { UserDataManager(context) }

    /**
     * Kept as fields only so that loginFragmentDestroyed can drop them; each one is replaced on
     * the next biometric attempt or picker display.
     */
    private var biometricLoginHandler: BiometricLoginHandler? = null
    private var loginOptionsHandler: LoginOptionsHandler? = null

    /**
     * Sent as the extra value of the Login_success analytics event. Only the biometric and default
     * routes change it, so PIN or pattern logins report the last value set.
     */
    private var loginMethod = "password"

    private val mainWebViewActivity = (context as MainWebViewActivity)

    fun addExternalLinkFragment(title: String, url: String?) {
        showFragment(CustomFragment.newInstance(ExternalLinkFragment(url, title)))
    }

    fun addLoginFragment(errorMessage: String? = null) {
        // The stored method is reset to default before the htcmd check, so it also happens when no
        // fragment is shown.
        setLoginToDefault()

        if (config.features.useHtcmd) return

        fetchLanguageForLinksInLoginFragment()

        val fragmentManager = mainWebViewActivity.supportFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            // A fragment with no arguments is treated as an empty bundle. If a login fragment is
            // already attached, it gets the new error and no second copy is stacked.
            if ((fragment.arguments ?: Bundle.EMPTY).containsKey("loginFragment")) {
                LoginFragment.updateData(fragment, errorMessage)
                return
            }
        }

        val loginFragment =
            CustomFragment.newInstance(LoginFragment(), errorMessage) as LoginFragment
        showFragment(loginFragment)
    }

    fun askUserForLoginMethod() {

        val loginMethodData = MasterConfig.LoginMethodData(context, config)

        // Returns when the picker has no methods to offer. The picker is shown only while the
        // stored method is still the default one.
        if (loginMethodData.loginMethods(MasterConfig.LoginMethodsForView.PICKER).isEmpty()) return

        if (userDataManager.fetch().loginMethod == SharedPrefKeys.DEFAULT_LOGIN_KEY.stringName) {
            loginOptionsHandler = LoginOptionsHandler(context, config)
            loginOptionsHandler?.addFragment()
        }
    }

    fun closeLoginFragment() {
        // Removes the native fragment, then tells the web page to hide its own login view.
        LoginFragment().removeInstance(context)
        mainWebViewActivity.runOnUiThread {
            mainWebViewActivity.binding.mainWebView.evaluateJavascript("mojitoNative.api.hideLoginView();", null)
        }
    }

    fun confirmUsernameAndPassword(username: String, password: String): Boolean {
        val savedCred = userDataManager.fetch().loginDetails

        // Only the input is trimmed, not the stored values: a username of " bob " matches a stored
        // "bob", but a stored " bob" never matches.
        return (username.trim() == savedCred.userName && password.trim() == savedCred.password)
    }

    private fun fetchLanguageForLinksInLoginFragment() {
        mainWebViewActivity.checkCurrentLanguage()
    }

    fun handleBiometricsLoginMethod() {
        // Returns on API level 23 and below, so biometrics are only tried on newer devices.
        if (Build.VERSION.SDK_INT <= 23) return

        // skip biometric authentication while the app is updating
        if (mainWebViewActivity.appIsUpdating) return

        biometricLoginHandler = BiometricLoginHandler(context)
        loginMethod = "biometrics"
        // On success it logs in with the stored credentials, since null arguments make
        // loginWithCredentials read them. On failure under htcmd the page is first told that
        // authentication failed, then the error alert decides the next screen.
        biometricLoginHandler!!.bioMetricAuth { response ->

            if (response.success) {
                loginWithCredentials(null, null)
            } else {

                if (config.features.useHtcmd) {
                    mainWebViewActivity.runOnUiThread {
                        mainWebViewActivity.binding.mainWebView.evaluateJavascript("biometricsHandler.processBiometricAuthentication(false, '', '');", null)
                    }
                }

                showBiometricsErrorAlert(response.errorCode, response.errorMessage, null)
            }
        }
    }

    fun handleDefaultLoginMethod() {
        if (config.features.useHtcmd) return

        loginMethod = "password"
        addLoginFragment(null)
        context.addFirebaseAnalyticsCustomEvent(config, "native_login", "userDidOpenNativeLoginView")
    }

    fun handleFireBaseAnalyticsUserDidLoginEvent() {
        mainWebViewActivity.addFirebaseAnalyticsCustomEvent(config, "native_login", "Login_success", loginMethod)
    }

    fun handleKeepUserLoggedInMethod() {
        val handler = KeepMeLoggedInHandler(context, config)
        handler.rememberMeLogin()
    }

    fun handleOpapLogoutLogic() {
        alertDialogHandler.createAlertDialog(
            mainWebViewActivity.resources.getString(R.string.warning),
            mainWebViewActivity.resources.getString(R.string.opap_deactivate_security_feature_popup),
            mainWebViewActivity.resources.getString(R.string.ok),
            "", {
                opapLogoutUser()
            }
        )
    }

    fun handlePatternLockMethod() {
        val lockPatterData = userDataManager.fetch().lockPattern

        // A stored pattern of 4 or more characters, for example "1234", opens the LOGIN state. A
        // shorter one, for example "12" or "", asks for a new pattern.
        val state =
            if (lockPatterData.pinNumber.length >= 4) PatternFragmentState.LOGIN else PatternFragmentState.ENTER_NEW
        val fragment = PatternLogin(state)

        showFragment(CustomFragment.newInstance(fragment))
    }

    fun handlePinLoginMethod() {
        val quickPinHandler = QuickPinHandler(context, config = config)

        // Any PIN that is not exactly 4 characters long, including an empty one, goes to PIN setup
        // instead of PIN login.
        if (userDataManager.fetch().pin.pinNumber == "" || userDataManager.fetch().pin.pinNumber.length != 4) {
            quickPinHandler.setUpPinLogin()
        } else {
            quickPinHandler.loginWithPin()
        }
    }

    fun handleUserChosenMethod(method: MasterConfig.LoginMethods) {
        // Only PIN and pattern open a screen here. The chosen method is saved after that screen is
        // started, and under htcmd the page is then told biometrics are enabled.
        val model = userDataManager.fetch().copy(loginMethod = method.sharedPrefsKey)

        if (model.loginMethod == SharedPrefKeys.PIN_NUMBER_KEY.stringName) {
            handlePinLoginMethod()
        }

        if (model.loginMethod == SharedPrefKeys.PATTERN_LOCK_KEY.stringName) {
            handlePatternLockMethod()
        }

        userDataManager.updateUserData(model)

        if (config.features.useHtcmd) {
            mainWebViewActivity.runOnUiThread {
                mainWebViewActivity.binding.mainWebView.evaluateJavascript("biometricsHandler.biometricsEnabled();", null)
            }
        }
    }

    fun loginFragmentDestroyed() {
        biometricLoginHandler = null
        loginOptionsHandler = null
        closeLoginFragment()
    }

    fun loginWithCredentials(username: String? = null, password: String? = null) {
        // fall back to the stored login credentials when no params are given
        var user = username ?: userDataManager.fetch().loginDetails.userName
        var pass = password ?: userDataManager.fetch().loginDetails.password

        // WebView scripts must run on the UI thread. user and pass are vars so the htcmd branch
        // can swap empty values for fixed strings before sending them.
        mainWebViewActivity.runOnUiThread {
            if (config.features.useHtcmd) {
                if (user.isNullOrEmpty()) {
                    user = "sports_android_faulty_user"
                }

                if (pass.isNullOrEmpty()) {
                    pass = "sports_android_faulty_pass"
                }

                val apiScript = HtcmdHelper.PortalAPIScripts
                apiScript.processBiometricAuthentication(user, pass)

                mainWebViewActivity.binding.mainWebView.evaluateJavascript(
                    apiScript.processBiometricAuthentication(user, pass),
                    null
                )
            } else {
                // Without htcmd, the page's login script gets the values as given, even when they
                // are empty.
                val loginScript = Keys.JavascriptString.loginScript(user, pass)
                mainWebViewActivity.binding.mainWebView.evaluateJavascript(loginScript, null)

            }
        }
    }

    fun opapLogoutUser() {
        // Opap specific
        (context as MainWebViewActivity).removeSessionCookies()
        // Besides clearing session cookies, this stores false under the remember-me key.
        prefsManager.put(SharedPrefKeys.OPAP_REMEMBER_ME, false)
    }

    fun patternLoginFailed() {
        val errorMessage = context.resources.getString(R.string.pattern_login_error_message)
        showLoginErrorMessage(errorMessage)
    }

    fun pinLoginFailed() {
        val errorMessage = context.resources.getString(R.string.pin_login_error_message)
        showLoginErrorMessage(errorMessage)
    }

    fun runLogoutScript() {
        // The logout call goes to the web API that matches the config: the htcmd-based page or the
        // mojitoNative bridge.
        if (config.features.useHtcmd) {
            mainWebViewActivity.runOnUiThread {
                mainWebViewActivity.binding.mainWebView.evaluateJavascript("Bralevo.API.auth.logout();", null)
            }
        } else {
            mainWebViewActivity.runOnUiThread {
                mainWebViewActivity.binding.mainWebView.evaluateJavascript("mojitoNative.api.logout();", null)
            }
        }
    }

    /**
     * Resets the stored login method to the default one.
     */
    fun setLoginToDefault() {
        val model = userDataManager.fetch().copy(loginMethod = SharedPrefKeys.DEFAULT_LOGIN_KEY.stringName)
        userDataManager.updateUserData(model)
    }

    fun showBiometricsErrorAlert(
        errorCode: Int?,
        errorString: String,
        closeSettingsFragmentHandler: (() -> Unit)? = null
    ) {
        // && binds tighter than ||, so this is true exactly when errorCode is 10 or 13.
        if (errorCode != null && errorCode == 10 || errorCode != null && errorCode == 13) {
            // error codes 10 and 13: the prompt was dismissed by the user
            if (SDK.isOpap) {
                handleOpapLogoutLogic()
            } else {
                // A settings caller passes closeSettingsFragmentHandler; in that case a dismissed
                // prompt leaves the screen as it is instead of reopening login.
                if (closeSettingsFragmentHandler == null) addLoginFragment(null)
            }
        } else {
            // For any other error, the settings screen is closed first and, on Opap, the user is
            // logged out before the alert is shown.
            closeSettingsFragmentHandler?.invoke()
            if (SDK.isOpap) opapLogoutUser()

            AlertDialogHandler(mainWebViewActivity).createAlertDialog(
                mainWebViewActivity.resources.getString(R.string.biometric),
                errorString,
                mainWebViewActivity.resources.getString(R.string.ok),
                "",
                {
                    // After OK, non-Opap users return to native login when the call came from the
                    // login flow, or are logged out of the page when it came from settings.
                    if (!SDK.isOpap) {
                        if (closeSettingsFragmentHandler == null) {
                            addLoginFragment(null)
                        } else {
                            runLogoutScript()
                        }
                    }
                }
            )
        }
    }

    /**
     * Replaces the container's content with enter and exit animations from the bottom, and adds it
     * to the back stack so Back reverses the transaction.
     */
    private fun showFragment(fragment: Fragment) {
        val fragmentManager = mainWebViewActivity.supportFragmentManager
        fragmentManager.beginTransaction().setCustomAnimations(
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom,
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        ).replace(R.id.fragmentContainer, fragment).addToBackStack(fragment.tag).commit()
    }

    /**
     * Reuses any login fragment already on screen to show the message, then logs a Login_failed
     * event carrying the same text.
     */
    fun showLoginErrorMessage(errorMessage: String) {
        addLoginFragment(errorMessage)
        context.addFirebaseAnalyticsCustomEvent(config, "native_login", "Login_failed", errorMessage)
    }

    fun shouldOpenLogin(shouldBeOpen: Boolean) {
        if (shouldBeOpen) {
            startLogin()
        } else {
            closeLoginFragment()
        }
    }

    fun startLogin() {
        // A stored value that matches none of the four keys, including the default key, falls
        // through to the password screen.
        val loginMethod = userDataManager.fetch().loginMethod

        when {
            loginMethod == SharedPrefKeys.KEEP_USER_LOGGED_IN_KEY.stringName -> handleKeepUserLoggedInMethod()
            loginMethod == SharedPrefKeys.BIOMETRIC_KEY.stringName -> handleBiometricsLoginMethod()
            loginMethod == SharedPrefKeys.PIN_NUMBER_KEY.stringName -> handlePinLoginMethod()
            loginMethod == SharedPrefKeys.PATTERN_LOCK_KEY.stringName -> handlePatternLockMethod()
            else -> {
                handleDefaultLoginMethod()
            }
        }
    }

    companion object {
        private const val TAG = "LoginHandler"
    }
}
