package com.bralevo.middle.analytics.pt

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Bralevo analytics endpoint: a batch of events, posted as a JSON array to the configured
 * base URL.
 */
interface BralevoTrackerApi {
    @POST(".")
    fun trackEvents(@Body body: RequestBody): Call<ResponseBody>
}
