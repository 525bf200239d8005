/*
 * Turns an XtremePush payload carried inside an FCM message into a local notification. The
 * "message" data entry is parsed by the XtremePush ResponseParser. Building and sending then run
 * on a non-cancelable IO scope, so this callback returns before the notification is posted. The
 * parsed message supplies the title, text, sound and picture. The tap intent comes from its
 * deeplink, then its url, then a plain app intent.
 */
package com.bralevo.middle.push.xtremepush

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushMessage
import com.bralevo.middle.push.PushSender
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.unified.utils.coroutines.launchCatching
import ie.imobile.extremepush.api.model.Message
import ie.imobile.extremepush.network.ResponseParser
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class XtremePushPushHandler(context: Context, sender: PushSender) : PushHandler(context, sender) {
    companion object {
        /**
         * XtremePushService reads this same key from the intent extras of an opened notification.
         */
        val MESSAGE = "message"
    }

    /**
     * Called when a message is received.
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        Logger.v(remoteMessage.toString())
        // The parser gets a weak reference to the application context rather than the caller's
        // context.
        val message = ResponseParser.parsePushMessage(
            remoteMessage.data[MESSAGE],
            WeakReference<Context>(context.applicationContext),
            false
        )

        // Failures while building or sending the notification are caught and logged
        getIoScopeNonCancelable().launchCatching {
            // A null parse result means no notification is sent.
            message?.let { m ->
                val pushMessage = getMessage(m)
                val intent = getIntent(m)

                pushSender.sendNotification(pushMessage, remoteMessage.data, intent)
            }
        }
    }

    /**
     * The fourth PushMessage argument is always null for XtremePush messages.
     */
    private fun getMessage(message: Message): PushMessage =
        PushMessage(message.title, message.text, message.sound, null, message.picture)

    private suspend fun getIntent(message: Message): Intent = withContext(Dispatchers.IO) {
        when {
            // The deeplink wins when both fields are set. Empty strings count as absent, so a
            // message with neither field gets the regular intent.
            !message.deeplink.isNullOrEmpty() -> prepareDeeplinkIntent(message.deeplink)
            !message.url.isNullOrEmpty() -> prepareDeeplinkIntent(message.url)
            else -> prepareRegularIntent()
        }
    }
}
