package com.zennetix.sportsdk.geolocation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.utils.AlertDialogHandler
import com.zennetix.sportsdk.utils.Keys
import java.io.IOException
import java.util.Locale

/**
 * Checks, every ten minutes, that the device is in one of the config's allowed countries and blocks the app with a
 * dialog when it is not. The context must be a MainWebViewActivity.
 */
class GeoLocationHandler(val context: Context, val config: Config) : LocationListener {

    private val activity = context as MainWebViewActivity
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val alertDialogHandler by lazy { AlertDialogHandler(activity) }
    private var updatesStarted = false

    fun checkPermissionForLocation(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            Keys.Permissions.REQUEST_PERMISSION_LOCATION
        )
    }

    /**
     * Needs the location permission; with location turned off the user is sent to the location settings.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        if (updatesStarted) return
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) }
        if (provider == null) {
            alertDialogHandler.createAlertDialog(
                title = activity.getString(R.string.location_not_on_title),
                message = activity.getString(R.string.location_not_on_message),
                positiveButtonText = activity.getString(R.string.go_to_settings),
                positiveButtonCompletion = {
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            )
            return
        }
        updatesStarted = true
        locationManager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
        locationManager.requestLocationUpdates(provider, Keys.GeoLocation.TEN_MINUTE_INTERVAL, 0f, this)
    }

    override fun onLocationChanged(location: Location) {
        if (!config.geoRestriction.enabled) return
        val countryCode = try {
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.countryCode
        } catch (e: IOException) {
            Log.e("GeoLocationHandler", "Geocoder failed: ${e.message}")
            null
        } ?: return
        val allowed = config.geoRestriction.allowedCountries.any { it.equals(countryCode, ignoreCase = true) }
        if (!allowed && !alertDialogHandler.isShowing()) {
            alertDialogHandler.createAlertDialog(
                title = activity.getString(R.string.location_restriction_title),
                message = activity.getString(R.string.location_restriction_message),
                positiveButtonText = activity.getString(R.string.close),
                positiveButtonCompletion = { activity.finish() }
            )
        }
    }

    fun destroy() {
        if (updatesStarted) locationManager.removeUpdates(this)
        updatesStarted = false
    }
}
