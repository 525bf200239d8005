/*
 * Sends frontend requests over a TCP channel and suspends until a typed response arrives.
 * postRequest first calls connect, which builds a TcpChannel and message handler only when no
 * running channel exists, and reports the connection outcome to analytics. It then moves to a
 * single-thread dispatcher and calls request under a ten-second timeout. request registers a
 * listener for the response class on the shared handler, then writes the request as JSON.
 * tcpChannel and tcpMessageHandler are shared across calls, and the disconnect callback clears the
 * channel so the next call builds a new one.
 */
package com.bralevo.middle.frontend.tcp

import com.google.gson.Gson
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.frontend.FENetworkManager
import com.bralevo.middle.frontend.entity.BaseRequest
import com.bralevo.middle.frontend.entity.FEResponse
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.coroutines.complete
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess
import java.net.ConnectException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class TcpFeNetworkManager(
    private val serverUrl: String?,
    port: String,
    private val analytics: Analytics,
) : FENetworkManager {
    /**
     * One thread, so every request body runs in turn on the same thread.
     */
    private val tcpThread: ExecutorCoroutineDispatcher =
        newFixedThreadPoolContext(1, "TCP thread")
    private var tcpChannel: TcpChannel? = null
    private var tcpMessageHandler: TcpMessageHandler? = null
    private val gson = Gson()
    /**
     * String.toInt throws NumberFormatException at construction if the port is not a plain
     * integer.
     */
    private val port = port.toInt()

    /**
     * Returns at once when already connected; otherwise suspends until onSocketConnected resumes it
     * or TcpChannel construction fails. It runs on
     * Unconfined, so no thread switch happens first.
     */
    private suspend fun connect(ip: String) = withContext(Dispatchers.Unconfined) {
        suspendCoroutine<Unit> { continuation ->
            val host = AndroidUtils.getHost(serverUrl)
            // A running channel means the existing handler is reused; only otherwise is a new
            // handler built.
            if (!connected()) {
                tcpMessageHandler = object : TcpMessageHandler() {
                    override fun onSocketConnected() {
                        analytics.sendEvent(
                            Events.multiStepEvent("mixpanel_connection_event",
                                System.currentTimeMillis()).withPlaceholder(
                                "{targetHost}",
                                host
                            ).withPlaceholder("{targetIp}", ip)
                                .withPlaceholder("{targetService}", "frontend")
                                .withPlaceholder("{success}", "true")
                        )
                        continuation.complete()
                    }

                    // Clearing tcpChannel makes connected() return false, so the next postRequest
                    // reconnects.
                    override fun onSocketDisconnected() {
                        if (tcpChannel!!.isRunning) {
                            tcpChannel!!.isRunning = false
                        }

                        tcpChannel = null
                    }
                }
            } else {
                continuation.complete()
                return@suspendCoroutine
            }

            try {
                tcpChannel = TcpChannel(serverUrl, port, true, tcpMessageHandler!!)
            } catch (ex: Exception) {
                analytics.sendEvent(
                    Events.multiStepEvent("mixpanel_connection_event",
                        System.currentTimeMillis()).withPlaceholder(
                        "{targetHost}",
                        host
                    ).withPlaceholder("{targetIp}", ip)
                        .withPlaceholder("{targetService}", "frontend")
                        .withPlaceholder("{success}", "false")
                )
                continuation.onError(ConnectException())
            }
        }
    }

    /**
     * False when there is no channel or when the channel has stopped running.
     */
    private fun connected(): Boolean {
        tcpChannel?.let {
            return it.isRunning
        } ?: return false
    }

    override suspend fun <R : FEResponse> postRequest(postData: BaseRequest, responseClass: Class<R>): R {
        val ip = AndroidUtils.getIpAddress(serverUrl)
        // Connecting happens before the switch to tcpThread, so the timeout below covers only the
        // request.
        connect(ip)
        return withContext(tcpThread) {
            // 10 seconds is 10000 ms; on expiry the request coroutine is cancelled, which runs the
            // invokeOnCancellation cleanup.
            withTimeout(TimeUnit.SECONDS.toMillis(10)) {
                request(
                    responseClass,
                    postData
                )
            }
        }
    }

    suspend fun <R : FEResponse> request(
        responseClass: Class<R>,
        request: BaseRequest
    ): R = suspendCancellableCoroutine {
        // Declared first so the listener can unregister itself after its first response.
        var registration: TcpMessageHandler.ListenerRegistration? = null
        registration = tcpMessageHandler!!.registerListener(
            responseClass,
            object : TcpMessageHandler.ResponseListener<R> {
                override fun onResponse(response: R) {
                    registration?.unregister()
                    it.onSuccess(response)
                }
            })
        // Removes the listener when the caller is cancelled, for example by the timeout.
        it.invokeOnCancellation { registration?.unregister() }
        // Written only after registering, so a fast reply still finds its listener; nothing is
        // sent when the channel is null.
        tcpChannel?.write(gson.toJson(request))
    }
}
