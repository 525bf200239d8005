/*
 * Turns incoming Firebase data messages for the configured EzPush application into notifications.
 * handleRemoteMessage filters by application ID, then works on a background scope. There it builds
 * an intent with getIntent, which chooses a link through obtainLink, and a PushMessage with
 * getMessage. It passes both, with the raw data, to the sender, and only logs any failure.
 */
package com.bralevo.middle.push.ezpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushMessage
import com.bralevo.middle.push.PushSender
import com.bralevo.middle.push.ezpush.sdk.EzPushSDK
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EzPushPushHandler(context: Context, pushSender: PushSender) : PushHandler(context, pushSender) {

    companion object {
        const val EZ_PUSH_HANDLER_TAG = "EzPushHandler"
        const val APPLICATION_ID = "applicationId"
        const val EXTRA_SOUND = "android_sound"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_HEADER = "android_header"
        const val EXTRA_ICON = "android_custom_icon"
        const val EXTRA_LED = "android_led"
        const val EXTRA_VIBRATION = "android_force_vibration"

    }

    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        val data = remoteMessage.data
        Logger.t(EZ_PUSH_HANDLER_TAG).i("Received from: $from \nData: $data")
        if (data.containsKey(APPLICATION_ID)) {
            // Only messages addressed to this EzPush application are handled
            val applicationId = data[APPLICATION_ID]
            // The ID match ignores case; an empty or different ID drops the message without a log
            // entry.
            if (!TextUtils.isEmpty(applicationId) && applicationId.equals(EzPushSDK.getEzPushApplicationId(context), true)) {
                // try to open via direct link first
                ioScopeNonCancelable.launch {
                    // Catching Throwable keeps a failed link check or message build inside the
                    // coroutine; the notification is then not sent.
                    try {
                        val intent: Intent = getIntent(data)
                        val pushMessage: PushMessage = getMessage(data)
                        pushSender.sendNotification(pushMessage, data, intent)
                    } catch (e: Throwable) {
                        Logger.t(EZ_PUSH_HANDLER_TAG).e("Error:$e")
                    }
                }
            }
        }
    }

    suspend fun getIntent(data: Map<String, String>): Intent = withContext(Dispatchers.IO) {
        val obtainLink = obtainLink(data)
        // A deeplink is used without checking. A url must be reachable within 5,000 ms, otherwise
        // the regular intent is built; for example, data with only an unreachable url gives
        // prepareRegularIntent.
        if (obtainLink.second) {
            prepareDeeplinkIntent(obtainLink.first)
        } else {
            if (Utils.isUrlAccessible(obtainLink.first, 5_000)) {
                prepareDeeplinkIntent(obtainLink.first)
            } else {
                prepareRegularIntent()
            }
        }
    }


    /**
     * Returns the link paired with whether it is a deeplink; deeplink wins when both keys exist,
     * and neither key gives (null, false).
     */
    fun obtainLink(data: Map<String, String>) = if (data.containsKey("deeplink")) {
        Pair(data["deeplink"], true)
    } else if (data.containsKey("url")) {
        Pair(data["url"], false)
    } else {
        Pair(null, false)
    }


    fun getMessage(data: Map<String, String>): PushMessage {
        val message = data[EXTRA_MESSAGE]
        val header = data[EXTRA_HEADER]
        val sound = data[EXTRA_SOUND]
        val led = data[EXTRA_LED]
        // Vibration is forced whenever the key is present, whatever its value, even "false".
        val vibration = data[EXTRA_VIBRATION] != null
        val customIcon = data[EXTRA_ICON]
        return PushMessage(header, message, sound, led, customIcon, vibration)
    }

}
