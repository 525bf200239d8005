package com.bralevo.unified.commons.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri

/**
 * Opens this app's page in the Play Store app, or in the browser when no store app is installed.
 */
fun Context.openPlayStore() {
    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(marketIntent)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/**
 * How many activities can open [uri] (by its scheme): 0 when none can.
 */
fun Context.countOfIntentCanHandleScheme(uri: String): Int =
    packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 0).size

/**
 * Whether the GPS location provider is switched on.
 */
fun isGPSEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
}

/**
 * [dp] density-independent pixels in pixels on this context's display.
 */
fun Context.dpToPixels(dp: Int): Int = com.bralevo.unified.commons.AndroidUtils.dpToPixels(this, dp)
