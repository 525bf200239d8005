/*
 * Decides on each call whether to show an informational alert dialog from the config, using a
 * stored hash of that config and a stored call counter, both kept in shared preferences.
 * monitorInformation runs show, which either builds the dialog or skips it. The completion runs
 * once the user presses either button, or at once when the dialog is skipped.
 */
package com.zennetix.sportsdk.information

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zennetix.sportsdk.extensions.isValidURL
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.data.InformationConfig
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.utils.AlertDialogHandler

internal class InformationHandler(
    val context: Context,
    val config: Config,
    val alertDialogHandler: AlertDialogHandler,
) {
    private val prefsManager by lazy { SharedPrefsManager(context) }

    private val informationHash: Int
        get() = prefsManager.getInt(SharedPrefKeys.INFORMATION_HASH_CODE, 0)

    private var whenInformationShouldBePresentedCounter: Int
        get() = prefsManager.getInt(SharedPrefKeys.INFORMATION_COUNTER, 1)
        set(newValue) {
            prefsManager.put(SharedPrefKeys.INFORMATION_COUNTER, newValue)
        }

    internal companion object {
        /**
         * Kept in the companion, so this state is shared by every instance; a call made while a
         * dialog is pending only replaces the callback, and that latest callback is the one
         * invoked when monitoring ends.
         */
        private var isMonitoring = false
        private var completionCallback: (() -> Unit)? = null
    }

    fun monitorInformation(completion: () -> Unit) {
        completionCallback = completion
        if (isMonitoring) return
        isMonitoring = true
        show(config.informationConfig) {
            isMonitoring = false
            completionCallback?.invoke()
        }
    }

    private fun removeAlertDialog() {
        if (alertDialogHandler.isShowing()) {
            alertDialogHandler.destroy()
        }
    }

    private fun resetCounter() {
        whenInformationShouldBePresentedCounter = 1
    }

    private fun setInformationHash(config: InformationConfig): Int {
        val hashValue = config.hashCode()
        prefsManager.put(SharedPrefKeys.INFORMATION_HASH_CODE, hashValue)
        return hashValue
    }

    private fun shouldShowInformation(config: InformationConfig): Boolean {
        if (!config.enabled) return false

        val oldInfoHash = informationHash
        // The new hash is stored before the comparison, so the next call compares against this
        // config.
        val newInfoHash = setInformationHash(config)
        // Captures the counter before resetCounter or the increment below changes the stored
        // value.
        val whenInformationShouldBePresentedCounter = whenInformationShouldBePresentedCounter

        // A changed config is shown at once, whatever the counter holds.
        if (oldInfoHash != newInfoHash) {
            resetCounter()
            return true
        }

        // showInfoInterval is a divisor here and must not be zero. For example, with an interval
        // of 3 and the counter at 1, calls see 1 and then 2, incrementing each time; the third
        // sees 3, shows, and resets to 1. So an unchanged config appears on every third call.
        val shouldShow =
            (whenInformationShouldBePresentedCounter % config.showInfoInterval) == 0
        if (shouldShow) {
            resetCounter()
        } else {
            this.whenInformationShouldBePresentedCounter += 1
        }
        return shouldShow
    }

    private fun show(config: InformationConfig, function: () -> Unit) {
        if (shouldShowInformation(config)) {
            // Any dialog still open is removed first, so that the new one is the only dialog on
            // screen.
            removeAlertDialog()
            alertDialogHandler.createAlertDialog(
                title = config.title,
                message = config.message,
                positiveButtonText = config.openButtonTitle,
                positiveButtonCompletion = {
                    if (config.url.isValidURL()) {
                        // The link opens only when the URL passes isValidURL; the completion runs
                        // either way.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(config.url))
                        context.startActivity(intent)
                    }
                    function()
                },
                negativeButtonText = config.closeButtonTitle,
                negativeButtonCompletion = {
                    function()
                }
            )
        } else {
            removeAlertDialog()
            function()
        }
    }
}
