/*
 * Downloads the whole body of one URL into memory as a byte array. The request and a client with
 * 30-second connect and read timeouts are built once in the constructor. download awaits the
 * asynchronous call through a cancellable suspension, throws when the response is missing or
 * unsuccessful, and reads the body on the IO dispatcher.
 */
package com.bralevo.middle.downloadmanager

import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ContinuationCallback
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class DownloadBytesItem(
    url: String,
    client: OkHttpClient,
) {

    private val client = client.newBuilder()
        .connectTimeout(TIME_OUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
        .readTimeout(TIME_OUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
        .build()

    private val request = Request.Builder()
        .url(url)
        .tag(url)
        .build()

    private suspend fun doGetRequest(): Response? {
        return try {
            val call: Call = client.newCall(request)
            // The same callback is given to enqueue and to invokeOnCancellation, so one object
            // handles both the call's outcome and the coroutine's cancellation.
            suspendCancellableCoroutine { continuation ->
                val callback = ContinuationCallback(call, continuation)
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }
        } catch (e: IOException) {
            Logger.error(e)
            // download turns this null into an IllegalArgumentException, the same as a non-2xx
            // response.
            null
        }
    }

    suspend fun download(): ByteArray? {
        val response = doGetRequest()
        if (response?.isSuccessful != true) {
            response?.close()
            throw IllegalArgumentException()
        }

        // The fresh Job becomes the parent of this block instead of the caller's job, so
        // cancelling the caller does not cancel a body read already in progress.
        return withContext(Dispatchers.IO + Job()) {
            response.body?.bytes()!!
        }
    }

    private companion object {
        const val TIME_OUT_IN_SECONDS = 30
    }
}
