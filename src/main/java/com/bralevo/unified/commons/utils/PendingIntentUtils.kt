package com.bralevo.unified.commons.utils

import android.app.PendingIntent
import android.os.Build

object PendingIntentUtils {

    /**
     * From Android 12 (API 31) the platform requires a pending intent to state its mutability, so
     * FLAG_IMMUTABLE is returned there instead of FLAG_ONE_SHOT.
     */
    val oneShotFlag: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Keep intent NOT changable
            PendingIntent.FLAG_IMMUTABLE
        } else {
            // Keep intent one shot
            PendingIntent.FLAG_ONE_SHOT
        }

    /**
     * On API 31 and above this returns FLAG_IMMUTABLE alone, so extras are not updated on existing
     * intents there.
     */
    val updateCurrentFlag: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Keep intent NOT changable
            PendingIntent.FLAG_IMMUTABLE
        } else {
            // Update PendingIntent Extras and Update PendingIntent
            PendingIntent.FLAG_UPDATE_CURRENT
        }
}
