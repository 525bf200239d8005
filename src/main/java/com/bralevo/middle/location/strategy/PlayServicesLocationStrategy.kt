/*
 * Resolves one location through the Play Services fused provider. It first checks the device's
 * location settings against a high-accuracy request and only requests updates once that check
 * succeeds. A settings failure ends the call with LocationNotEnabledException. The callback stops
 * updates and resumes with the newest location, or with NoLocationException if none came.
 * Cancelling the coroutine removes the callback.
 */
package com.bralevo.middle.location.strategy

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * [LocationStrategy] implementation for cases when Google Play Service is available.
 */
internal class PlayServicesLocationStrategy(private val context: Context) : LocationStrategy() {
    /**
     * Created once per instance and used both to request updates and to remove them.
     */
    private val locationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    @SuppressLint("MissingPermission")
    override suspend fun getLocation(looper: Looper?): Location? = suspendCancellableCoroutine { continuation ->
        Logger.v { "Trying to read last known location..." }
        // The interval only matters until the first delivery, because setMaxUpdates(1) ends the
        // request after one result.
        val request = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            10_000L // updates interval
        ).apply {
            // Delivers coarse or fine locations according to the permission the app actually
            // holds.
            setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
            // The first delivery may be held back until an accurate fix is available, so the call
            // can take longer than the last known location would.
            setWaitForAccurateLocation(true)
            setMaxUpdates(1)
        }.build()

        val callback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                Logger.v { "Got location result: $locationResult" }
                // Removed before resuming so no further result can try to resume the same
                // continuation.
                locationProviderClient.removeLocationUpdates(this)

                if (locationResult.locations.isEmpty()) {
                    continuation.onError(NoLocationException())
                } else {
                    // Locations in a result run from oldest to newest, so the last entry is the
                    // freshest fix.
                    continuation.onSuccess(locationResult.locations.last())
                }
            }
        }

        // Built from the same request, so the settings check covers exactly the accuracy being
        // asked for.
        val settingRequest = LocationSettingsRequest.Builder()
            .setAlwaysShow(true)
            .addLocationRequest(request)
            .build()

        LocationServices.getSettingsClient(context)
            .checkLocationSettings(settingRequest)
            .addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
                override fun onComplete(task: Task<LocationSettingsResponse>) {
                    try {
                        // Throws the task's ApiException when the check failed, which routes to
                        // the catch below, so updates are requested only after a successful check.
                        val response = task.getResult(ApiException::class.java)
                        Logger.v { "Result location settings controller: ${response?.locationSettingsStates}" }
                        // The looper is passed through unchanged, including null.
                        locationProviderClient.requestLocationUpdates(request, callback, looper)
                    } catch (exception: ApiException) {
                        continuation.onError(LocationNotEnabledException(exception))
                    }
                }
            })
            .addOnFailureListener {
                // Logs only; the completion listener above already resumes the continuation when
                // the check fails.
                Logger.v { "Location settings failure: $it" }
            }

        // Registered before the settings check completes, so a cancellation during the check still
        // removes the callback.
        continuation.invokeOnCancellation { locationProviderClient.removeLocationUpdates(callback) }
    }
}
