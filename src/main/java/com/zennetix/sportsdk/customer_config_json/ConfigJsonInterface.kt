/*
 * Declares the Retrofit endpoint that fetches config.json, resolved against the client's base URL,
 * as a Deferred response.
 */
package com.zennetix.sportsdk.customer_config_json

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ConfigJsonInterface {
    /**
     * The caller passes the whole Authorization header value, which is sent unchanged.
     */
    @GET("config.json")
    fun fetchJsonAsync(@Header("Authorization") authDetails: String): Deferred<Response<ConfigJsonModel>>
}
