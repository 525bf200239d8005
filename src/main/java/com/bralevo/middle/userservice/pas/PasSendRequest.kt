/*
 * Posts a string body to a PAS URL with OkHttp, suspends until the reply arrives, parses it with
 * Gson and reports the outcome to analytics. A reply that is empty or has a nonzero errorCode goes
 * to handleErrorResponse, which never completes normally. Every caught failure is rethrown.
 */
package com.bralevo.middle.userservice.pas

import android.text.TextUtils
import com.bralevo.middle.userservice.pas.messages.PassResponseMessage
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.coroutines.ContinuationCallback
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

@Throws(Throwable::class)
private suspend fun <T : PassResponseMessage> Pas.sendRequestBlock(
    url: HttpUrl,
    content: String,
    aClass: Class<T>
): T {
    // Start time of the request, used by the multi-step success and failure events.
    val time = System.currentTimeMillis()
    // Null when the URL has no flowId, which gives an empty analytics flowId. For example,
    // "abc:0:7" is reported as "abc", and a value without ":0" is reported whole.
    val encodedFlowId = url.queryParameter("flowId")
    var encodedPath: String?
    val host = url.host

    // Resolved before the try so both catch branches can report it as targetIp.
    var host_port: String = AndroidUtils.getIpAddress(host)
    // Only the part of the flow id before ":0" is reported to analytics
    val flowId = if (TextUtils.isEmpty(encodedFlowId)) "" else encodedFlowId!!.substringBefore(":0")

    try {
        val request = Request.Builder().url(url)
                .header("User-Agent", networkConfiguration.webViewUserAgent)
                .post(RequestBody.create(mediaType, content))
                .build()
        val call = httpClient.newCall(request)
        // Turns OkHttp's asynchronous enqueue into a suspension. The same ContinuationCallback
        // receives the reply and is also registered as the cancellation handler.
        val execute: Response = suspendCancellableCoroutine { cont ->
            val callback = ContinuationCallback(call, cont)
            call.enqueue(callback)
            cont.invokeOnCancellation(callback)
        }

        // A missing body fails the non-null assertion and lands in the Exception catch. The body
        // is read fully before the response is closed.
        val body = execute.body!!.string()
        execute.close()
        encodedPath = url.encodedPath


        // Nullable because Gson yields null for an empty body.
        val responseMessage: T? = gson.fromJson(body, aClass)

        this.flowId = encodedFlowId

        // An empty reply or one with a nonzero errorCode goes to handleErrorResponse.
        if (responseMessage == null || responseMessage.errorCode != 0) {
            // The non-null return below compiles only if this call never completes normally, so
            // the success events follow only a parsed reply with errorCode 0.
            handleErrorResponse(responseMessage ?: PassResponseMessage())
        }

        analytics.sendEvent(Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                .withPlaceholder("{targetHost}", host)
                .withPlaceholder("{targetIp}", host_port)
                .withPlaceholder("{targetService}", "loginDomain")
                .withPlaceholder("{success}", "true"))

        withContext(Dispatchers.Main) {
            analytics.sendEvent(Events.multiStepEvent("pas_request_to_service_success", time)
                    .withPlaceholder("{details}", encodedPath)
                    .withPlaceholder("{targetHost}", host)
                    .withPlaceholder("{targetIp}", host_port)
                    .withPlaceholder("{flowId}", flowId))
        }

        return responseMessage
    } catch (t: Exception) {
        // Only an IOException sends failure events here. Any other Exception is rethrown with no
        // event, and the Throwable branch below never sees it.
        if (t is IOException) {
            analytics.sendEvent(Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                    .withPlaceholder("{targetHost}", host)
                    .withPlaceholder("{targetIp}", host_port)
                    .withPlaceholder("{targetService}", "loginDomain")
                    .withPlaceholder("{success}", "false"))

            withContext(Dispatchers.Main) {
                analytics.sendEvent(Events.just("pas_connection_failure")
                        .withPlaceholder("{details}", t.message)
                        .withPlaceholder("{targetHost}", host)
                        .withPlaceholder("{targetIp}", host_port)
                        .withPlaceholder("{flowId}", flowId)
                )
                analytics.sendEvent(Events.just("pas_connection_failure_on_all_domains"))
            }
        }

        throw t
    } catch (t: Throwable) {
        // Reached only by Throwables that are not Exceptions. This failure event omits targetIp
        // and is sent on the IO dispatcher.
        analytics.sendEvent(Events.multiStepEvent("mixpanel_connection_event", System.currentTimeMillis())
                .withPlaceholder("{targetHost}", host)
                .withPlaceholder("{targetIp}", host_port)
                .withPlaceholder("{targetService}", "loginDomain")
                .withPlaceholder("{success}", "false"))

        withContext(Dispatchers.IO) {
            analytics.sendEvent(Events.multiStepEvent("pas_request_to_service_failed", time)
                    .withPlaceholder("{details}", t.message)
                    .withPlaceholder("{targetHost}", host)
                    .withPlaceholder("{flowId}", flowId))
        }

        throw t
    }
}
