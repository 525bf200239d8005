package com.bralevo.middle.location.strategy

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Abstraction for getting a location using different strategies.
 */
internal abstract class LocationStrategy {
    abstract suspend fun getLocation(
        looper: Looper? = null, // may be null, in this case UI looper will be used
    ): Location?

    companion object {
        // Only a SUCCESS result selects Play Services; missing, outdated or disabled Play Services
        // fall back to the platform LocationManager. @JvmStatic lets Java call create directly.
        @JvmStatic
        fun create(context: Context): LocationStrategy = if (
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        ) {
            PlayServicesLocationStrategy(context)
        } else {
            PlatformLocationStrategy(context)
        }
    }
}
