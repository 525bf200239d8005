/*
 * Resolves the device's country code and location through a location strategy whose requests run
 * on a lazily started background looper thread. getCountryCode bounds the location request by a
 * timeout, falls back to a placeholder location in some failure cases, and passes the result to
 * the country code resolver. initialize runs that lookup once and logs it. getLatestLocation
 * caches the first fix, while getLocation requests a new one on every call.
 */
package com.bralevo.middle.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.HandlerThread
import android.provider.Settings
import com.bralevo.middle.R
import com.bralevo.middle.location.strategy.LocationNotEnabledException
import com.bralevo.middle.location.strategy.LocationStrategy
import com.bralevo.middle.location.strategy.NoLocationException
import com.bralevo.middle.network.Network
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class LocationHelper(context: Context?, network: Network) : LocationService {

    companion object {
        const val THREAD_NAME = "LocationThread"
        const val LOG_TAG = "LocationHelper"
        /**
         * 30 * 1000 gives 30,000 ms, so each country-code lookup waits at most 30 seconds for a
         * fix.
         */
        const val LOCATION_REQUEST_TIMEOUT_MS = 30 * 1000L
    }

    override suspend fun initialize() {
        try {
            val countryCode = getCountryCode()
            Logger.d(LOG_TAG, "Country code: $countryCode")
        } catch (e: Throwable) {
            Logger.w(LOG_TAG, "Cannot initialize LocationHelper: ${e.message}")
            // Rethrown after logging so the caller still sees that initialization failed.
            throw e
        }
    }

    override fun isLocationEnabled(context: Context): Boolean {
        // Below API 28 the LOCATION_MODE secure setting is read, and a missing value counts as
        // off.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val locationMode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
            locationMode != Settings.Secure.LOCATION_MODE_OFF
        } else {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager.isLocationEnabled
        }
    }

    private val singleAppEnabled = context?.getString(R.string.single_app_config)
    /**
     * A null context makes construction fail at this line.
     */
    private val locationStrategy = LocationStrategy.create(context!!)
    private val countryCodeResolver = CountryCodeResolver(context, network)
    /**
     * The thread is started on first access, so its looper is ready before a request uses it.
     */
    private val handlerThread: HandlerThread by lazy { HandlerThread(THREAD_NAME).apply { start() } }

    private var latestLocation: Location? = null

    override suspend fun getCountryCode(): String? {
        val location = try {
            withTimeout(LOCATION_REQUEST_TIMEOUT_MS) {
                locationStrategy.getLocation(handlerThread.looper)
            }
        } catch (t: Throwable) {
            Logger.d(LOG_TAG, "Cannot get Location")
            // Without single-app mode, a disabled or missing location is an error;
            // otherwise the country code is resolved without a location.
            if ((t is LocationNotEnabledException || t is NoLocationException)
                && singleAppEnabled.isNullOrBlank()
            ) {
                throw t
            }
            // Placeholder location that carries only the provider name "NONE".
            Location("NONE")
        }

        return countryCodeResolver.getCountryCode(location)
    }

    override suspend fun getLatestLocation() = withContext(Dispatchers.IO) {
        // Only the first call requests a fix; later calls return the cached one without refreshing
        // it.
        if (latestLocation == null) {
            latestLocation = locationStrategy.getLocation(handlerThread.looper)
        }
        return@withContext latestLocation!!
    }

    override suspend fun getLocation() = withContext(Dispatchers.IO) {
        return@withContext locationStrategy.getLocation(handlerThread.looper)
    }
}
