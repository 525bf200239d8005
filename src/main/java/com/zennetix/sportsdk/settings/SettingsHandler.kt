package com.zennetix.sportsdk.settings

import android.content.Context
import androidx.fragment.app.Fragment
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.login.BiometricLoginHandler
import com.zennetix.sportsdk.login.LoginHandler
import com.zennetix.sportsdk.login.pattern_login.PatternFragmentState
import com.zennetix.sportsdk.login.pattern_login.PatternLogin
import com.zennetix.sportsdk.login.quick_pin.QuickPinHandler
import com.zennetix.sportsdk.master_configs.MasterConfig
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.settings.loginmethodselection.LoginMethodSelectionDelegate
import com.zennetix.sportsdk.settings.loginmethodselection.LoginMethodSelectionFragment
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.utils.CustomFragment
import com.zennetix.sportsdk.utils.secure_user_data.UserDataManager

/**
 * Opens the settings screens in the activity's fragmentContainer. Changing the login method first asks for the
 * current one (PIN, pattern or biometrics). The context must be a MainWebViewActivity.
 */
class SettingsHandler(val context: Context, val config: Config) : LoginMethodSelectionDelegate {

    private val mainWebViewActivity
        get() = context as MainWebViewActivity

    private val userDataManager by lazy { UserDataManager(context) }

    fun addSettingsFragment() {
        showFragment(CustomFragment.newInstance(SettingsFragment()))
    }

    fun addLoginMethodsSelectionFragment() {
        showFragment(CustomFragment.newInstance(LoginMethodSelectionFragment(this)))
    }

    /**
     * Asks for the current quick login method before the method list opens; username/password and keep me logged in
     * open it straight away.
     */
    fun openLoginMethodsSelection() {
        when (userDataManager.fetch().loginMethod) {
            SharedPrefKeys.PIN_NUMBER_KEY.stringName -> {
                val quickPinHandler = QuickPinHandler(context, closeFullStackOnCompleted = false, config = config)
                quickPinHandler.authFromSettingsView = true
                quickPinHandler.authorizeWithPin { authorized ->
                    if (authorized) {
                        mainWebViewActivity.supportFragmentManager.popBackStack()
                        addLoginMethodsSelectionFragment()
                    }
                }
            }
            SharedPrefKeys.PATTERN_LOCK_KEY.stringName ->
                showFragment(CustomFragment.newInstance(PatternLogin(PatternFragmentState.AUTHORIZE)))
            SharedPrefKeys.BIOMETRIC_KEY.stringName ->
                BiometricLoginHandler(context).bioMetricAuth { response ->
                    if (response.success) {
                        addLoginMethodsSelectionFragment()
                    } else {
                        LoginHandler(context, config).showBiometricsErrorAlert(response.errorCode, response.errorMessage) {
                            mainWebViewActivity.supportFragmentManager.popBackStack()
                        }
                    }
                }
            else -> addLoginMethodsSelectionFragment()
        }
    }

    override fun handleSelectedLoginMethod(loginMethodKey: String) {
        val method = MasterConfig.LoginMethodData(context, config)
            .loginMethods(MasterConfig.LoginMethodsForView.SETTINGS)
            .firstOrNull { it.sharedPrefsKey == loginMethodKey } ?: return
        mainWebViewActivity.supportFragmentManager.popBackStack()
        val loginHandler = LoginHandler(context, config)
        if (method is MasterConfig.LoginMethods.Default) {
            loginHandler.setLoginToDefault()
        } else {
            loginHandler.handleUserChosenMethod(method)
        }
    }

    private fun showFragment(fragment: Fragment) {
        mainWebViewActivity.supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom,
            R.anim.enter_from_bottom,
            R.anim.exit_to_bottom
        ).replace(R.id.fragmentContainer, fragment).addToBackStack(null).commit()
    }
}
