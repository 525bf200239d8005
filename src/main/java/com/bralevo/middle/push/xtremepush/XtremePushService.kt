/*
 * Adapts the XtremePush SDK to the PushService contract by delegating to XtremePushWrapper or to
 * the PushConnector singleton. The SDK is set up in init, and only when the config has both a key
 * and a gcmSenderId. Every member that uses the connector goes through a null-safe access. When
 * PushConnector.mPushConnector is null they do nothing, or return an empty device id. The user
 * identity follows the logged-in user id and is set to an empty string on destroy, while logout
 * leaves it as it is.
 */
package com.bralevo.middle.push.xtremepush

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushSender
import com.bralevo.middle.push.PushService
import com.bralevo.middle.sdk.xtremepush.XtremePushWrapper
import com.bralevo.unified.commons.model.UserState
import ie.imobile.extremepush.PushConnector
import ie.imobile.extremepush.network.ResponseParser
import java.lang.ref.WeakReference

class XtremePushService(application: Application, config: SdkInfo, pushSender: PushSender) :
    PushService(application.applicationContext, config, pushSender) {

    /**
     * Clears the user by setting an empty string, not null.
     */
    override fun destroy() {
        PushConnector.mPushConnector?.setUser("")
    }

    /**
     * Runs at construction, so activate has nothing left to do for this service.
     */
    init {
        val key = config.key
        val gcmSenderId = config.gcmSenderId
        // If either value is missing, initialisation is skipped and no error is raised.
        if (key != null && gcmSenderId != null) {
            XtremePushWrapper.init(
                application,
                key,
                gcmSenderId,
                config.serverUrl,
                false
            )
        }
    }

    override fun activate() {}
    override fun onLogOut() {}

    override val pushHandler: PushHandler
        get() = XtremePushPushHandler(context, pushSender)

    override fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
        XtremePushWrapper.onConfigurationChanged(newConfig, activity)
    }

    override fun onNewIntent(intent: Intent, context: Context) {
        // When the intent has no extras or no "message" entry, null is passed to the parser.
        val message = ResponseParser.parsePushMessage(
            intent.extras?.getString(XtremePushPushHandler.MESSAGE),
            WeakReference<Context>(context.applicationContext),
            false
        )

        // A push is marked read only when parsing succeeds and the connector exists.
        message?.let { PushConnector.mPushConnector?.markPushAsRead(it.id) }
    }

    override fun updateUserIdentity(userState: UserState) {
        PushConnector.mPushConnector?.setUser(userState.userId)
    }

    /**
     * Returns an empty string when there is no connector, no device info or no XPushDeviceID
     * entry. A non-String value under that key makes the cast throw ClassCastException.
     */
    override val deviceId: String
        get() {
            val pushConnector = PushConnector.mPushConnector
            return if (pushConnector != null) {
                val deviceInfo = pushConnector.getDeviceInfo(context)
                if (deviceInfo != null) {
                    (deviceInfo["XPushDeviceID"] as String?) ?: ""
                } else ""
            } else ""
        }
}
