package com.zennetix.sportsdk.push_notifications

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.extensions.getDeviceID
import com.zennetix.sportsdk.repository.data.Config
import com.google.firebase.messaging.RemoteMessage

/**
 * Using this class, customer may implement his own push provider.
 * All methods are open and may be overridden by him.
 * In case of using some OpenSDK push provider (EzPush, XtremePush etc.), user might choose not to override
 * anything
 */
open class CustomerPushProvider {
    /**
     * Defaults describe a provider that does nothing; subclasses override only what they need.
     */
    open val optInAfterSignedIn: Boolean = false
    open val pushProvider: PushProviders = PushProviders.NoProvider()
    open val customerNotificationIconDarkModeColor: Int = R.color.white
    open val customerNotificationIconLightModeColor: Int = R.color.black
    open val customerNotificationSmallIcon: Int = R.drawable.unselected_point

    /**
     * Setting up large icon as equal to small icon. Adjust this properly as you need
     */
    open val customerNotificationLargeIcon: Int = customerNotificationSmallIcon

    /**
     * Setting up Opt in icon equal to large icon. Adjust this properly as you need
     */
    open val optInIcon: Int = customerNotificationLargeIcon
    /**
     * Default activity opened from a notification.
     */
    open val startingActivity: Class<*> = MainWebViewActivity::class.java

    /**
     * Receives the data of a Firebase push message. Does nothing by default
     */
    open fun sendDataToProvider(context: Context, remoteMessage: RemoteMessage) {

    }

    /**
     * Receives the push token. Does nothing by default
     */
    open fun setToken(token: String) {

    }

    /**
     * Enables app to identify the system user (by either first or secondary user ID)
     */
    open fun setUserId(userId: String?, secondaryUserId: String?) {

    }

    /**
     * Hook for Activity onResume()
     */
    open fun registerResume(activity: Activity) {

    }

    /**
     * Hook for Activity onPause()
     */
    open fun registerPause(activity: Activity) {

    }

    /**
     * Hook for Activity onDestroy()
     */
    open fun registerDestroy(activity: Activity) {

    }

    /**
     * Hook for onNewIntent()
     */
    open fun newIntent(intent: Intent?) {

    }

    /**
     * Registering the event as "opened"
     */
    open fun registerMessageAsOpened(intent: Intent?) {
        // Only EzPush is handled here; other providers, or a missing push ID, make this a no-op.
        when (val provider = pushProvider) {
            is PushProviders.EzPush -> {
                EzPush.registerPushAsOpened(provider.getPushId(intent) ?: return)
            }
            else -> {}
        }
    }

    /**
     * Registering push for further communication using web view message
     */
    open fun registerForPushUsingWebView(webView: WebView) {

    }

    open fun getDeepLink(intent: Intent?, isDeepLinkOnAppUrl: Boolean, baseUrl: String) : DeepLink {
        return pushProvider.getDeepLink(intent, isDeepLinkOnAppUrl, baseUrl)
    }

    /**
     * Device id used for push supplier communications
     */
    open fun getDeviceId(application: Application): String? {
        // Null is passed through; BasePushProvider returns a string instead when XtremePush is
        // active.
        return application.getDeviceID()
    }

    /**
     * Initializing push supply
     */
    open fun createPushSupplier(application: Application, config: Config) {

    }
}
