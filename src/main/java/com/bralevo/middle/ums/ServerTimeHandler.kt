/*
 * Turns a server time response into a ServerTimeOffsetInfo and resumes the waiting coroutine with
 * it. The handler is registered with the NCNetworkManager for ConvertedServerTimeResponse. On the
 * event it first deregisters itself. It then adds the time-zone difference between device and
 * server to the gap between the device clock and the server timestamp, and hands the result, or
 * any exception thrown while computing it, to the continuation.
 */
package com.bralevo.middle.ums

import com.bralevo.casino.gateway.game.messages.common.ConvertedServerTimeResponse
import com.bralevo.core.client.api.IEventHandler
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.network.NCNetworkManager
import com.bralevo.unified.utils.coroutines.onError
import com.bralevo.unified.utils.coroutines.onSuccess

import java.util.TimeZone

import kotlin.coroutines.Continuation

internal class ServerTimeHandler(private val networkManager: NCNetworkManager, private val service: UmsService, private val subscriber: Continuation<ServerTimeOffsetInfo>) : IEventHandler<ConvertedServerTimeResponse> {
    override fun onEvent(responseMessage: ConvertedServerTimeResponse) {
        // Only this request's handler is removed: another one still waiting (the status bar's or the login's
        // server time) keeps its own, or its caller would never resume.
        networkManager.removeHandler(this, ConvertedServerTimeResponse::class.java)
        try {
            // The formatted server time is passed on only when the licensee enables the server
            // time zone setting; otherwise, or when the response has none, an empty string is
            // used.
            val formattedTime = if (service.repository.configs.licenseeSettings.serverTimeZone.isEnabled) responseMessage.data.formattedString ?: "" else ""
            val currentTimestampInMillis = System.currentTimeMillis()
            val timestampInMillis = responseMessage.data.timestamp * 1000L
            // The server timestamp arrives in seconds and is scaled to milliseconds above, so this
            // gap in milliseconds holds both network delay and any device clock skew.
            val timestampRoundTripTime = currentTimestampInMillis - timestampInMillis
            val timezoneOffsetInMillis = TimeZone.getDefault().getOffset(currentTimestampInMillis)
            val serverTimezoneOffsetInMillis = responseMessage.data.offsetInSeconds * 1000L
            val deviceTimezoneDeviationFromServer = timezoneOffsetInMillis - serverTimezoneOffsetInMillis
            // For example, a device zone of +2h (7,200,000 ms), a server zone of +1h (3,600,000
            // ms) and a device clock 500 ms past the server timestamp give 3,600,000 + 500 =
            // 3,600,500 ms.
            val totalOffset = deviceTimezoneDeviationFromServer + timestampRoundTripTime
            val offsetInfo = ServerTimeOffsetInfo(totalOffset, formattedTime, responseMessage.data.timestamp * 1000L)

            subscriber.onSuccess(offsetInfo)
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
