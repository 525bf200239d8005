/*
 * Routes Firebase push traffic: incoming messages go to the application's push service unless they
 * carry the AppsFlyer uninstall-tracking key, and each refreshed token is passed to AppsFlyer.
 */
package com.bralevo.middle.push.ezpush.gcm

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.push.PushProvider

/**
 * GCM Push messages receiver
 */
class EzPushGcmListenerService : FirebaseMessagingService() {

    /**
     * The application class must implement PushProvider, or this cast throws ClassCastException.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if(remoteMessage.data.containsKey(APPSFLYER_UNINSTALL_MESSAGE)){
            return
        }
        (applicationContext as PushProvider).pushService().handleRemoteMessage(remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, newToken)
    }

    companion object {
        const val APPSFLYER_UNINSTALL_MESSAGE = "af-uinstall-tracking"
    }
}
