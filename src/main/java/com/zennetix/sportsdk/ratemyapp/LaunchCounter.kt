package com.zennetix.sportsdk.ratemyapp

import android.content.Context
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager

/**
 * Counts the app launches under its own preference key.
 */
class LaunchCounter(context: Context, private val key: SharedPrefKeys) {

    private val prefsManager = SharedPrefsManager(context)

    val launchCount: Int
        get() = prefsManager.getInt(key, 0)

    fun incrementLaunchCount() {
        prefsManager.put(key, launchCount + 1)
    }

    fun launchEquals(count: Int): Boolean = launchCount == count
}
