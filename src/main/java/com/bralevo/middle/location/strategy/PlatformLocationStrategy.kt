/*
 * Resolves one location through the platform LocationManager, suspending until a fix arrives. It
 * reads which providers are enabled and, if GPS or network is on, registers a single listener for
 * a one-shot update from each enabled provider, passive included, all delivered on the same
 * looper. The first fix resumes the coroutine, while cancellation unregisters the listener. When
 * neither GPS nor network is enabled, it fails at once with LocationNotEnabledException and
 * registers nothing.
 */
package com.bralevo.middle.location.strategy

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * [LocationStrategy] implementation for scenarios when Google Play Service is not installed.
 */
internal class PlatformLocationStrategy(context: Context) : LocationStrategy() {
    /**
     * Looked up once per strategy instance and shared by the request, listener and cancellation
     * paths.
     */
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    override suspend fun getLocation(looper: Looper?): Location = suspendCancellableCoroutine { continuation ->
        Logger.v { "Requesting to obtain location..." }
        // each provider is queried on its own, a failing query counts as disabled
        val gpsEnabled = runCatching {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }.getOrDefault(false)
        val networkEnabled = runCatching {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }.getOrDefault(false)
        val passiveEnabled = runCatching {
            locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
        }.getOrDefault(false)

        // The passive provider alone never counts: with GPS and network off and passive on, the
        // else branch still raises the error.
        if (gpsEnabled || networkEnabled) {
            val listener = object : LocationListener {
                // Only read and written inside onLocationChanged, which runs on effectiveLooper
                // for every provider, so no locking is used.
                private var reported = false

                override fun onLocationChanged(location: Location) {
                    Logger.v { "Got location: $location" }
                    // removeUpdates cancels every pending request for this listener, but a fix
                    // already queued on the looper (another provider's, or the passive one's
                    // copy) still arrives: the first fix wins, a second resume would throw.
                    locationManager.removeUpdates(this)
                    if (reported) return
                    reported = true
                    continuation.onSuccess(location)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                }

                override fun onProviderEnabled(provider: String) {
                }

                override fun onProviderDisabled(provider: String) {
                }
            }

            // With a null argument the listener's callbacks run on the main thread.
            val effectiveLooper = looper ?: Looper.getMainLooper()

            if (gpsEnabled) {
                locationManager.requestSingleUpdate(
                    LocationManager.GPS_PROVIDER,
                    listener,
                    effectiveLooper
                )
            }

            if (networkEnabled) {
                locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    listener,
                    effectiveLooper
                )
            }

            // Requested only alongside an active provider, so a fix produced for another app's
            // request can also satisfy this call.
            if (passiveEnabled) {
                locationManager.requestSingleUpdate(
                    LocationManager.PASSIVE_PROVIDER,
                    listener,
                    effectiveLooper
                )
            }

            // Registered after the requests are made, so cancellation removes every provider
            // request tied to this listener.
            continuation.invokeOnCancellation { locationManager.removeUpdates(listener) }
        } else {
            // Resumes immediately as a failure, so the caller never waits on a provider that
            // cannot answer.
            continuation.onError(LocationNotEnabledException(null))
        }
    }
}
