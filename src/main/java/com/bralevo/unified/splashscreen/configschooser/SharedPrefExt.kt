/*
 * Activity extensions for reading the app-private preferences file named PRIVATE_PREFERENCES.
 */
package com.bralevo.unified.splashscreen.configschooser

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

fun Activity.getPrivatePreferences(): SharedPreferences = this.getSharedPreferences("PRIVATE_PREFERENCES", Context.MODE_PRIVATE)

/**
 * A missing key yields the empty-string default rather than null.
 */
fun Activity.getPreferencesString(key: String): String? = getPrivatePreferences().getString(key, "")
