/*
 * Turns batches of TrackerEvent into a JSON array and posts it through a Retrofit
 * BralevoTrackerApi built on the given OkHttpClient. The API is created once, during construction;
 * a blank sdkInfo.baseUrl leaves it null, and sendEvents then returns without making a request.
 * Sending is asynchronous: the request is enqueued, a 5xx answer starts another attempt on a
 * cloned call until sdkInfo.retryAttemptsCount attempts are used, and network failures end the
 * chain. The class also creates and keeps a persisted guest user ID.
 */
package com.bralevo.middle.analytics.pt

import android.content.SharedPreferences
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.model.sdk.ParamMap
import com.bralevo.middle.model.sdk.ParamValue
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.Logger
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * This is [TrackerEvent] data source
 */
class BralevoTrackerDataSource(
    private val sdkInfo: SdkInfo,
    private val httpClient: OkHttpClient,
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * Built during construction; it uses only the constructor's sdkInfo and the companion
     * constant.
     */
    private val bralevoTrackerApi: BralevoTrackerApi? = createBralevoTrackerApi()

    companion object {
        private const val TAG_LOGGER = "BralevoTrackerDataSource"
    }

    private val retryCount = sdkInfo.retryAttemptsCount
    private val KEY_GUEST_USER_ID = "${this::class.java.simpleName}.Guest_user_id"

    private fun createHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // newBuilder adds the interceptor to a copy, so the passed client is not changed; with
        // level NONE the interceptor logs nothing.
        return httpClient.newBuilder().addInterceptor(loggingInterceptor).build()
    }

    private fun createBralevoTrackerApi(): BralevoTrackerApi? {
        val baseUrl = sdkInfo.baseUrl
        if (baseUrl.isNullOrBlank()) {
            Logger.e(
                TAG_LOGGER,
                "Some of Bralevo Analytics parameters are missing: baseUrl - $baseUrl"
            )
            return null
        }

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient())
            .build()
            .create(BralevoTrackerApi::class.java)
    }

    fun getGuestUserId(): String {
        // An empty stored value counts as missing, so a new UUID is created and saved, and later
        // calls return that same ID.
        var guestUUID: String = sharedPreferences.getString(KEY_GUEST_USER_ID, "") ?: ""
        if (guestUUID.isEmpty()) {
            guestUUID = UUID.randomUUID().toString()
            sharedPreferences.edit().putString(KEY_GUEST_USER_ID, guestUUID).apply()
        }
        return guestUUID
    }

    private fun performRequest(call: Call<ResponseBody>, attempt: Int, maxRetries: Int) {
        // attempt starts at 1, so with maxRetries 3 a request that keeps getting 5xx is sent three
        // times in all.
        if (attempt > maxRetries) return

        // A Retrofit Call can run only once, so each attempt enqueues a clone.
        call.clone().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val status = response.raw().code
                // Only 5xx statuses lead to another attempt; any other status ends the chain.
                if (status in 500..599) {
                    performRequest(call, attempt + 1, maxRetries)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // failures are not retried
            }
        })
    }

    fun sendEvents(events: List<TrackerEvent>) {
        val representingText = toJsonArray(events).toString()
        val body = (representingText).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        performRequest(
            call = bralevoTrackerApi?.trackEvents(body) ?: return,
            attempt = 1,
            maxRetries = retryCount
        )
    }

    /**
     * Builds json array of events:
     * [{"event1_key":"event_value1", "event2_key":"event_value2"}, ... ]
     */
    private fun toJsonArray(events: List<TrackerEvent>): JSONArray {
        val resultJsonArray = JSONArray()
        events.forEach { event ->
            val jsonObject = JSONObject()
            // For params user="{username}" and screen="home", only {"screen":"home"} is added to
            // the object.
            event.params.forEach { (key, value) ->
                // values still holding a placeholder (starting with "{" and ending with "}") are skipped,
                // map params are not sent
                when (value) {
                    is ParamValue -> if (!(value.value.startsWith("{") && value.value.endsWith("}"))) {
                        jsonObject.put(key, value.value)
                    }
                    is ParamMap -> {}
                }
            }
            // Every event adds one object, even an empty one when all of its params were skipped.
            resultJsonArray.put(jsonObject)
        }
        return resultJsonArray
    }
}
