/*
 * Decides whether to show the rate-the-app dialog and remembers, in the default SharedPreferences,
 * which app version it was answered for. showRateDialogIfMeetsConditions shows the dialog and logs
 * an event when the conditions hold. Button clicks come back through onAlertButtonClicked, which
 * may open the Play Store and stores the current version.
 */
package com.bralevo.middle.features.ratemyapp

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.Repository
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.ext.openPlayStore

class RateMyAppController(
    val commonDialogs: CommonDialogs,
    private val applicationContext: Context,
    private val repository: Repository,
    private val analyticsImpl: Analytics
) : AlertButtonListener {

    companion object {
        const val SHOWN_FOR_VERSION = "SUSPENDED_UNTIL_NEXT_UPDATE"
        const val DAYS_UNTIL_PROMPT = 3
        /**
         * This is 3 days in milliseconds: 3 × 86,400,000 = 259,200,000, which fits easily within
         * Int range.
         */
        const val MILLIS_UNTIL_PROMPT = DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000
    }

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
    private val packageInfo: PackageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
    /**
     * The version code and name are concatenated, so code 42 with name "2.1" gives "422.1". This
     * is the value stored under SHOWN_FOR_VERSION, so the prompt can return once either part
     * changes.
     */
    private val currentVersion = "${packageInfo.versionCode}${packageInfo.versionName}"

    fun areConditionsMet(): Boolean {
        val installDate: Long = packageInfo.lastUpdateTime
        val isNotShownForCurrentVersion = sharedPreferences.getString(SHOWN_FOR_VERSION, "") != currentVersion
        val now = System.currentTimeMillis()

        // All three must hold: rate-us is enabled in the licensee config, no answer is stored for
        // this version, and at least MILLIS_UNTIL_PROMPT has passed since lastUpdateTime, the last
        // install or update.
        return repository.configs.licenseeSettings.rateUs.isEnabled
                && isNotShownForCurrentVersion
                && (now - installDate >= MILLIS_UNTIL_PROMPT)
    }

    override fun onAlertButtonClicked(requestCode: Int, which: Int, data: Bundle?) {
        // 57: rate-us dialog, 107: its rate button
        if (requestCode == 57) {
            if (which == 107) {
                analyticsImpl.sendEvent(Events.just("rate_us_clicked_rate"))
                applicationContext.openPlayStore()
            }
            // This runs for any button of that dialog, so declining also suppresses the prompt
            // until the version changes. Showing the dialog alone stores nothing.
            sharedPreferences.edit().putString(SHOWN_FOR_VERSION, currentVersion).apply()
        }
    }

    fun showRateDialogIfMeetsConditions(fragmentManager: FragmentManager) {
        if (areConditionsMet()) {
            commonDialogs.showRateMyAppDialog(fragmentManager)
            analyticsImpl.sendEvent(Events.just("rate_us"))
        }
    }
}
