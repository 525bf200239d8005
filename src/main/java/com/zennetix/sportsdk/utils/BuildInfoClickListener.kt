/*
 * Opens a build-information dialog when a view is tapped quickly enough times in a row. onClick
 * feeds checkNumberOfTaps, which counts taps under the instance lock. The first tap of a sequence
 * starts a Timer that clears the count after three seconds. When the threshold is reached,
 * showBuildVersion reads the web view URL, the config and values from shared preferences. It then
 * shows them in an AlertDialog whose OK button takes its colour from the config.
 */
package com.zennetix.sportsdk.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.view.View

import androidx.core.content.ContextCompat

import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.hideKeyboard
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.toColor
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager

import java.util.Timer
import java.util.TimerTask

class BuildInfoClickListener(
    private val context: Context,
    val config: Config
) : View.OnClickListener {

    /**
     * The cast runs at construction and throws ClassCastException unless the context is a
     * MainWebViewActivity.
     */
    private val mainWebViewActivity: MainWebViewActivity = context as MainWebViewActivity
    private var numberOfTaps: Int = 0
    private var timerIsRunning: Boolean = false
    private lateinit var timer: Timer

    // Shows the build info after enough taps; the tap count resets 3 seconds after the first tap.
    @Synchronized
    private fun checkNumberOfTaps() {
        // The check runs before the increment, so the dialog opens on the seventh tap within the
        // window. By then a timer has been started, so timer is initialized.
        if (numberOfTaps >= 6) {
            showBuildVersion()
            // Cancelling the timer drops the pending reset, so it cannot fire later and clear a
            // fresh tap sequence, and ends the timer's thread.
            timer.cancel()
            numberOfTaps = 0
            timerIsRunning = false
            return
        }

        numberOfTaps++

        if (timerIsRunning) return

        // The task captures this local Timer, not the field, so when it fires it cancels the timer
        // that scheduled it.
        val timer = Timer()
        this.timer = timer
        val timerTask = object : TimerTask() {
            override fun run() {
                // Cancelling from inside run ends the timer's background thread after its single
                // use.
                timer.cancel()
                // The reset runs on the timer thread, so it takes the same lock as the
                // @Synchronized tap check.
                synchronized(this@BuildInfoClickListener) {
                    numberOfTaps = 0
                    timerIsRunning = false
                }
            }

        }
        timer.schedule(timerTask, 3000)
        timerIsRunning = true
    }

    override fun onClick(view: View?) {
        checkNumberOfTaps()
        view?.hideKeyboard()
    }

    private fun showBuildVersion() {

        // If the web view has no URL yet, the dialog shows "unknown".
        val environmentBuild = mainWebViewActivity
            .binding
            .mainWebView
            .url ?: "unknown"

        val baseUrl = config.urls.base.url ?: "unknown"

        val sharedPrefsManager = SharedPrefsManager(context)
        val mojitoVersion = sharedPrefsManager
            .getString(SharedPrefKeys.MOJITO_VERSION, null) ?: "unknown"

        // Both a missing value and an empty string become "unknown".
        val forgotPasswordLink = sharedPrefsManager
            .getString(SharedPrefKeys.REGISTRATION_URL, null)?.ifEmpty { "unknown" } ?: "unknown"

        val registrationLink = sharedPrefsManager
            .getString(SharedPrefKeys.FORGOT_DETAILS_URL, null)?.ifEmpty { "unknown" } ?: "unknown"

        val packageName = context.packageName

        // FLAG_DEBUGGABLE is set in debuggable builds, so the flag check selects the label.
        val build = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) "debug" else "release"

        val builder: AlertDialog.Builder = AlertDialog.Builder(context).apply {
            setTitle("Build Version: ${SDK.sdkParams.versionCode}")
            setMessage(
                "Package name:\n" +
                        packageName +
                        " \n\nBuild type:\n$build" +
                        " \n\nBaseUrl:\n$baseUrl" +
                        " \n\nCurrentEnvironment:\n$environmentBuild" +
                        " \n\nMojito Version: $mojitoVersion" +
                        " \n\nRegistration Link: $forgotPasswordLink" +
                        " \n\nForgot Password Link: $registrationLink"
            )
            setPositiveButton("OK", null)
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()

        // The dialog creates its buttons only once shown, so the colour is applied after show().
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // If toColor yields null, the colour from the app's resources is used.
        button.setTextColor(
            config.style.colors.forceUpgradePositiveButtonTextColor.toColor()
                ?: ContextCompat.getColor(context, R.color.ForceUpgradePositiveButtonTextColor)
        )
    }
}
