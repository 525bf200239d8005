/*
 * Shows the login-options picker as a fragment and acts on the method the user picks.
 * userChoseMethod closes the picker (except for PIN), records that it was shown, and hands the
 * method to a new LoginHandler. That handler is held in loginHandler until the picker is removed
 * or destroyed. On Opap builds the default method is stopped by a warning dialog instead.
 */
package com.zennetix.sportsdk.login.login_options_picker

import android.content.Context
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.popFullBackStack
import com.zennetix.sportsdk.login.LoginHandler
import com.zennetix.sportsdk.master_configs.MasterConfig.LoginMethods
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.utils.AlertDialogHandler
import com.zennetix.sportsdk.utils.CustomFragment

internal class LoginOptionsHandler(val context: Context?, val config: Config) {

    /**
     * This throws when context is null or not a MainWebViewActivity, even though the parameter is
     * nullable.
     */
    private val mainWebViewActivity = context as MainWebViewActivity

    var loginHandler: LoginHandler? = null
    private val alertDialogHandler by lazy { AlertDialogHandler(mainWebViewActivity) }
    private val prefsManager by lazy { SharedPrefsManager(mainWebViewActivity) }

    fun addFragment() {
        // This is skipped while the activity is finishing; addToBackStack lets back navigation pop
        // the picker with the reverse slide animation.
        if (!mainWebViewActivity.isFinishing) {
            val fragmentManager = mainWebViewActivity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction
                .setCustomAnimations(
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom,
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                )
                .replace(
                    R.id.fragmentContainer,
                    CustomFragment.newInstance(LoginOptionsPickerFragment(mainWebViewActivity))
                )
                .addToBackStack(null).commit()
        }
    }

    private fun removeFragment() {
        val fragmentManager = mainWebViewActivity.supportFragmentManager
        fragmentManager.popFullBackStack()
        loginHandler = null
    }

    fun fragmentDestroyed() {
        loginHandler = null
    }

    fun userChoseMethod(method: LoginMethods) {

        // The warning path returns before PICKER_SHOWN is stored or any handler is created.
        if (SDK.isOpap && method is LoginMethods.Default) {
            showOpapWarningDialog()
            return
        }

        // Removal comes before initLoginHandler because removeFragment clears loginHandler; in the
        // reverse order the new handler would be dropped. PIN keeps the picker fragment in place.
        if (method !is LoginMethods.PIN)
            removeFragment()

        prefsManager.put(SharedPrefKeys.PICKER_SHOWN, true)
        initLoginHandler(method)

        // Only these three methods open the post-login view; every other method does nothing
        // further here.
        when (method) {
            is LoginMethods.Default,
            is LoginMethods.Biometrics,
            is LoginMethods.KeepMeLoggedIn -> {
                (context as MainWebViewActivity).openViewAfterLogin()
            }
            else -> {}
        }
    }

    private fun initLoginHandler(loginMethod: LoginMethods) {
        loginHandler = LoginHandler(mainWebViewActivity, config)
        loginHandler?.handleUserChosenMethod(loginMethod)
    }

    private fun showOpapWarningDialog() {
        // Confirming calls removeSessionCookies on the activity and pops the whole back stack.
        alertDialogHandler.createAlertDialog(
            mainWebViewActivity.resources.getString(R.string.warning),
            mainWebViewActivity.resources
                .getString(R.string.opap_deactivate_security_feature_popup),
            mainWebViewActivity.resources
                .getString(R.string.opap_deactive_security_feature_confirm),
            mainWebViewActivity.resources
                .getString(R.string.cancel),
            positiveButtonCompletion = {
                val activity = context as MainWebViewActivity
                activity.removeSessionCookies()
                activity.supportFragmentManager.popFullBackStack()
            }

        )
    }
}
