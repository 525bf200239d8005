package com.bralevo.utils

import android.content.Context
import android.os.Build

/**
 * Facts about how the app was installed.
 */
object AppUtils {

    private const val GOOGLE_PLAY_INSTALLER = "com.android.vending"

    /**
     * True when the Play Store installed the app.
     */
    @JvmStatic
    fun isGooglePlayBuild(context: Context): Boolean {
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }
        return installer == GOOGLE_PLAY_INSTALLER
    }
}
