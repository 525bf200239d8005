/*
 * Resolves a country code for a location by trying strategies in a fixed order on the IO
 * dispatcher, all under one 15-second timeout: reverse geocoding first, then an IP-info request
 * over the network gateway, then a fallback that returns null. The first result that is non-empty
 * and not all digits ends the search. Otherwise the code throws UnknownCountryException. The
 * IP-info strategy suspends until the network reports connected, so it makes progress only once a
 * connection comes up.
 */
package com.bralevo.middle.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.TextUtils
import com.bralevo.middle.network.Network
import com.bralevo.middle.regulation.LobbyRegulationManager
import com.bralevo.middle.ums.message.GetIpInfoErrorResponse
import com.bralevo.middle.ums.message.GetIpInfoRequest
import com.bralevo.middle.ums.message.GetIpInfoResponse
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class CountryCodeResolver(
    context: Context?,
    val network: Network
) {
    private val strategies: Array<CountryCodeResolverStrategy> = arrayOf(
        CountryCodeResolverStrategy.GeocoderResolverStrategy(context),
        CountryCodeResolverStrategy.IMSResolverStrategy(network),
        CountryCodeResolverStrategy.DefaultResolver(),
    )

    suspend fun getCountryCode(location: Location?): String = withContext(Dispatchers.IO) {
        // If the strategies together take longer than RESOLVING_TIME_OUT milliseconds, for example
        // while waiting for the connection, this throws a timeout cancellation instead of
        // returning a code.
        withTimeout(RESOLVING_TIME_OUT) {
            Logger.d("CountryCodeResolver", "Starting country code resolving with location: $location")
            var countryCode: String? = null

            // Strategies are tried in order until one yields a usable code
            for (strategy in strategies) {
                countryCode = strategy.getCountryCode(location)

                if (!countryCodeInvalid(countryCode)) {
                    break
                }
            }

            // DefaultResolver is last and returns null, so when no strategy breaks the loop the
            // code is null here. An all-digit code such as "840" is never returned: the loop moves
            // past it and ends on null.
            if (countryCode.isNullOrBlank()) {
                throw LobbyRegulationManager.UnknownCountryException()
            } else {
                countryCode
            }
        }
    }

    /**
     * For example, "840" counts as invalid and "US" as valid; null and "" are caught before the
     * digit check.
     */
    fun countryCodeInvalid(code: String?) =
        code.isNullOrEmpty() || TextUtils.isDigitsOnly(code)

    companion object {
        const val RESOLVING_TIME_OUT = 15000L
    }

    interface CountryCodeResolverStrategy {
        suspend fun getCountryCode(location: Location?): String?

        class DefaultResolver : CountryCodeResolverStrategy {
            override suspend fun getCountryCode(location: Location?): String? {
                return null
            }
        }

        class GeocoderResolverStrategy(context: Context?) : CountryCodeResolverStrategy {
            /**
             * The context must be non-null, and this runs when the CountryCodeResolver is built,
             * so a null context fails construction.
             */
            private val geocoder = Geocoder(context!!)

            override suspend fun getCountryCode(location: Location?): String? {
                Logger.d("CountryCodeResolver", "GeocoderResolverStrategy")

                // A null location passes this check, fails at location!! inside the try, and comes
                // back as null.
                if (location?.provider == "NONE") {
                    return null
                }

                return try {
                    val geoResult: List<Address>? = geocoder.getFromLocation(
                        location!!.latitude,
                        location.longitude,
                        1
                    )
                    // An empty result list makes get(0) throw, which the catch below turns into
                    // null.
                    geoResult?.get(0)?.countryCode
                } catch (e: Exception) {
                    Logger.d("CountryCodeResolver", e.message)
                    null
                }
            }
        }

        class IMSResolverStrategy(var network: Network) : CountryCodeResolverStrategy {
            override suspend fun getCountryCode(location: Location?): String? {
                Logger.d("CountryCodeResolver", "IMSResolverStrategy")
                // The start opens the gateway connection beside the location check: the question waits for it.
                network.isConnectedFlow().filter { it }.first()
                val request = GetIpInfoRequest()
                request.casino = network.networkConfiguration.casinoName
                val response: GetIpInfoResponse = network.networkManager.apiCall(
                    GetIpInfoResponse::class.java,
                    GetIpInfoErrorResponse::class.java,
                ) {
                    it.connector.write(request)
                }!!
                // A missing data object or country yields null, so resolving falls through to the
                // next strategy.
                return response.data?.country
            }
        }
    }
}
