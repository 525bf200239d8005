package com.bralevo.middle.push.otherlevels

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.otherlevels.android.sdk.OtherLevels
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushSender

/**
 * Push handler that hands every incoming Firebase message to the OtherLevels SDK, which builds and
 * shows the notification itself.
 */
class OtherLevelsPushHandler(context: Context, sender: PushSender) : PushHandler(context, sender) {

    /**
     * Called when a message is received.
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        OtherLevels.getInstance().displayFirebaseNotification(remoteMessage)
    }
}
