package com.bralevo.middle.features.velvetec

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

/**
 * Tells [gpsLocationListener] when the device's location providers are switched on or off.
 */
class GpsLocationReceiver : BroadcastReceiver() {

    interface GpsLocationListener {
        fun onEnabled()
        fun onDisabled()
    }

    var gpsLocationListener: GpsLocationListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != LocationManager.PROVIDERS_CHANGED_ACTION) return
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            gpsLocationListener?.onEnabled()
        } else {
            gpsLocationListener?.onDisabled()
        }
    }
}
