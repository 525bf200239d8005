package com.bralevo.unified

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocationManager

/**
 * The device's part: a phone's GPS holds a fix and answers a location request with it, where Robolectric's
 * LocationManager answers only a location that a test simulates after the request. This device stands at [HOME]
 * (Valletta, within the geolocation area of stubs/server-data/players.json) and answers each single-update request of
 * an enabled provider with that provider's last fix, once, as long as the listener is still registered. A test moves
 * the device with simulateLocation and turns location off with setLocationEnabled(false), on the application's
 * LocationManager. Registered in robolectric.properties.
 */
@Implements(LocationManager::class)
class DeviceLocationShadow : ShadowLocationManager() {

    init {
        simulateLocation(HOME)
    }

    @Implementation
    @Suppress("DEPRECATION")
    override fun requestSingleUpdate(provider: String, listener: LocationListener, looper: Looper?) {
        super.requestSingleUpdate(provider, listener, looper)
        val fix = getLastKnownLocation(provider) ?: return
        if (!isProviderEnabled(provider)) return
        Handler(looper ?: Looper.myLooper()!!).post {
            if (listener in getLocationUpdateListeners(provider)) listener.onLocationChanged(Location(fix))
        }
    }

    companion object {
        val HOME = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.8989; longitude = 14.5146; accuracy = 10f }
    }
}
