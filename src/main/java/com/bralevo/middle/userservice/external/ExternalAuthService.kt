/*
 * Logs the user out of an external endpoint by resolving the logout URL and sending a GET request
 * to it on the IO dispatcher. logout looks up the URL and, only when one is found, calls
 * sendLogoutRequest, which suspends until the enqueued OkHttp call completes. A failed lookup or
 * request is logged and swallowed, so neither reaches the caller.
 */
package com.bralevo.middle.userservice.external

import android.util.Log
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ContinuationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

class ExternalAuthService(private val getUrls: GetUrls) {

    /**
     * Connect and read each time out after TIMEOUT seconds, so a stalled endpoint holds logout for
     * about 10 seconds per phase.
     */
    private val httpClient = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .build()

    suspend fun logout() = withContext(Dispatchers.IO) {
        val logoutUrl: String = try {
            getUrls.getUrl(UrlType.LOGOUT)
        } catch (throwable: Throwable) {
            // A lookup failure is logged and turned into an empty URL.
            Logger.error(throwable)
            ""
        }
        // Skips the request when the lookup failed or produced no URL.
        if (logoutUrl.isNotEmpty()) {
            sendLogoutRequest(logoutUrl)
        }
    }

    private suspend fun sendLogoutRequest(logoutUrl: String): Unit =
            try {
                // Only completion matters here: the response is closed unread.
                val call = httpClient.newCall(Request.Builder()
                        .url(logoutUrl)
                        .get()
                        .build())
                // Suspends until the enqueued call completes; cancelling the coroutine cancels the call
                suspendCancellableCoroutine<Response> { continuation ->
                    val callback = ContinuationCallback(call, continuation)
                    call.enqueue(callback)
                    continuation.invokeOnCancellation(callback)
                }.close()
                Unit
            } catch (e: Exception) {
                // Request failures are logged at info level, and only when verbose logging is
                // enabled.
                if (Logger.isLoggableLevel(Log.VERBOSE)) {
                    Logger.info("Failed to logout from some early integrated providers ", e)
                }
                Unit
            }

    companion object {
        private const val TIMEOUT = 10
    }
}
