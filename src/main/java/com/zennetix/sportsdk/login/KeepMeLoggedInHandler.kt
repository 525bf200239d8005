/*
 * Replays saved credentials into the main WebView for a remembered login, and can switch the
 * stored login method back to the default. rememberMeLogin builds a login script in one of two
 * formats chosen by config and runs it after a configured delay.
 */
package com.zennetix.sportsdk.login

import android.content.Context
import com.zennetix.sportsdk.HtcmdHelper
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.extensions.addFirebaseAnalyticsCustomEvent
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.utils.Keys
import com.zennetix.sportsdk.utils.secure_user_data.UserDataManager
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.runBlocking

internal class KeepMeLoggedInHandler(private val context: Context, val config: Config) {

    private val userDataManager = UserDataManager(context)

    fun rememberMeLogin() {
        // The context must be a MainWebViewActivity; any other context makes this cast throw.
        val mainWebViewActivity = context as MainWebViewActivity
        val userData = runBlocking { userDataManager.fetch() }

        val data = userData.loginDetails
        val userName = data.userName
        val password = data.password

        val javascriptString: String =
            if (config.features.useHtcmd)
                HtcmdHelper.PortalAPIScripts.processBiometricAuthentication(
                    if (userName.isNullOrEmpty()) "sports_android_faulty_user" else userName,
                    if (password.isNullOrEmpty()) "sports_android_faulty_pass" else password
                )
            else Keys.JavascriptString.loginScript(userName, password)

        mainWebViewActivity.runOnUiThread {
            val timer = Timer()
            // The delay is in milliseconds, and the task runs on the Timer's background thread, so
            // it cancels the timer to end that thread and posts the WebView call back to the UI
            // thread.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    mainWebViewActivity.runOnUiThread {
                        mainWebViewActivity.binding.mainWebView.evaluateJavascript(javascriptString, null)
                    }
                }
            }, config.features.keepMeLoggedInDelay)

            // This event is logged as soon as the script is scheduled, not after the script runs.
            context.addFirebaseAnalyticsCustomEvent(
                config,
                "native_login",
                "Login_success",
                "Remember me"
            )
        }
    }

    fun resetRememberMe() {
        val userData = userDataManager.fetch()
        // Only a user on the keep-logged-in method is switched; copy keeps every other field of
        // the fetched data.
        if (userData.loginMethod == SharedPrefKeys.KEEP_USER_LOGGED_IN_KEY.stringName) {
            val updatedData = runBlocking {
                userDataManager.fetch()
                    .copy(loginMethod = SharedPrefKeys.DEFAULT_LOGIN_KEY.stringName)
            }
            userDataManager
                .updateUserData(
                    updatedData
                )
        }
    }
}
