/*
 * Posts request objects as JSON to the one configured server URL, parses the JSON reply into a
 * caller-supplied response class, and reports every attempt to analytics. postRequest builds the
 * OkHttp request with createPostRequest, then hands it to createPostRequestSingle. That method
 * switches to a dedicated one-thread context, logs the request, and suspends on OkHttp's
 * asynchronous call. A non-2xx status, a network error or a parse error sends a failure event and
 * is rethrown to the caller. Only a successful parse sends a success event.
 */
package com.bralevo.middle.frontend

import com.google.gson.Gson
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.frontend.entity.BaseRequest
import com.bralevo.middle.frontend.entity.FEResponse
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ContinuationCallback
import java.io.IOException
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class HttpsFENetworkManager(
    private val serverUrl: String?,
    private val analytics:Analytics
): FENetworkManager {

    companion object {
        private const val TAG = "HttpsFENetworkManager"
        private val MEDIA_TYPE_TEXT_JSON: MediaType? = "text/json".toMediaTypeOrNull()
    }

    private val gson = Gson()
    /**
     * A fixed pool of one thread, so request handling, logging and parsing run off the caller's
     * thread.
     */
    private val httpContext = newFixedThreadPoolContext(1, "HTTP thread")
    private val okHttpClient = OkHttpClient()

    /**
     * Gson serializes o as the body. url must be non-null, because the !! throws
     * NullPointerException otherwise.
     */
    private fun createPostRequest(url: String?, o: Any): Request {
        return Request.Builder()
            .url(url!!)
            .post(RequestBody.create(MEDIA_TYPE_TEXT_JSON, gson.toJson(o)))
            .build()
    }

    private suspend fun <R : FEResponse> createPostRequestSingle(
        request: Request,
        responseClass: Class<R>
    ): R {
        return withContext(httpContext) {

            // These are resolved before the try, so the failure event in the catch can report them
            // too. An exception here reaches the caller with no analytics event.
            val ip = AndroidUtils.getIpAddress(serverUrl)
            val host = AndroidUtils.getHost(serverUrl)

            val response: Response
            try {
                Logger.i(
                    TAG, "Request to FE: " + request.url.toString() + "\n" + requestBodyToString(request)
                )
                val call = okHttpClient.newCall(request)
                // Enqueue the call and suspend until the callback resumes; cancelling the coroutine cancels the call
                response = suspendCancellableCoroutine { continuation ->
                    val callback = ContinuationCallback(call, continuation)
                    call.enqueue(callback)
                    continuation.invokeOnCancellation(callback)
                }
                // A non-2xx status becomes an IOException carrying the code, which the catch below
                // reports as a failure.
                val responseString: String = response.body!!.string()
                if (!response.isSuccessful) {
                    throw IOException("Unexpected HTTP status " + response.code + " from FE")
                }

                analytics.sendEvent(Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                    .withPlaceholder("{targetHost}", host)
                    .withPlaceholder("{targetIp}", ip)
                    .withPlaceholder("{targetService}", "frontend")
                    .withPlaceholder("{success}", "true")
                )

                Logger.i(TAG, "Response from FE: " + request.url.toString() + "\n" + responseString)
                // The parsed object is the block's value and is returned through withContext. A
                // Gson parse error falls into the catch.
                gson.fromJson(responseString, responseClass)
            } catch (e:Throwable) {
                analytics.sendEvent(Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                    .withPlaceholder("{targetHost}", host)
                    .withPlaceholder("{targetIp}", ip)
                    .withPlaceholder("{targetService}", "frontend")
                    .withPlaceholder("{success}", "false")
                )
                throw e
            }
        }
    }

    override suspend fun <R : FEResponse> postRequest(
        request: BaseRequest,
        responseClass: Class<R>
    ): R {
        // serverUrl serves both as the request target and as the source of the host and IP sent to
        // analytics.
        return createPostRequestSingle(createPostRequest(serverUrl, request), responseClass)
    }

    /**
     * Writes the body of a rebuilt request into an okio Buffer for logging. If that write throws
     * IOException, it returns "Empty body".
     */
    private fun requestBodyToString(request: Request) : String {
        val copy = request.newBuilder().build()
        val buffer = Buffer()
        return try {
            copy.body!!.writeTo(buffer)
            buffer.readUtf8()
        } catch (_:IOException) {
            "Empty body"
        }
    }

}
