/*
 * Sets up and drives two push services, XtremePush and EzPush, each turned on by a non-empty key
 * in the stored Config. createPushSupplier must run first, because it stores the config and starts
 * each service that has a key. The computed pushProvider prefers XtremePush when both keys are
 * set, and the device ID, user ID and opened-message calls depend on that choice.
 * registerForPushUsingWebView reads config directly, so it also needs createPushSupplier to have
 * run first.
 */
package com.zennetix.sportsdk.push_notifications

import android.app.Application
import android.content.Intent
import android.os.Build
import android.webkit.WebView
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.repository.data.Config
import ie.imobile.extremepush.PushConnector

/**
 * Common implementation of Xtreme push provider and EZ push provider
 */
open class BasePushProvider(override val customerNotificationIconDarkModeColor : Int, override val customerNotificationIconLightModeColor : Int) :
    CustomerPushProvider() {
    lateinit var config : Config
    /**
     * The isInitialized check lets these flags be read before createPushSupplier; until then they
     * return false instead of throwing.
     */
    private val isXtremePushInit : Boolean get() = this::config.isInitialized && config.sdk.xtremePush.key.isNotEmpty()
    private val isEzPushInit : Boolean get() = this::config.isInitialized && config.sdk.ezPush.key.isNotEmpty()

    /**
     * The order of the cases sets precedence: with both keys set this yields XtremePush. Each read
     * builds a new provider object.
     */
    override val pushProvider : PushProviders
        get() = when {
            isXtremePushInit -> PushProviders.XtremePush()
            isEzPushInit -> PushProviders.EzPush()
            else -> PushProviders.NoProvider()
        }

    override fun createPushSupplier(application: Application, config: Config) {
        // The config is stored before any service setup so that the computed flags, and
        // getDeviceId on the XtremePush line below, already see it.
        this.config = config

        if (config.sdk.xtremePush.key.isNotEmpty()) {
            PushConnector.Builder(config.sdk.xtremePush.key, config.sdk.xtremePush.senderId)
                .setNotificationHandlerActivity(MainWebViewActivity::class.java)
                .apply {
                    // Apply serverUrl (if set)
                    if (config.sdk.xtremePush.serverUrl.isNotEmpty()) {
                        setServerUrl(config.sdk.xtremePush.serverUrl)
                    }

                    // Apply notification channel
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setUsingOwnNotificationChannel(PushHandler.getNotificationChannelRegular(application.applicationContext),
                            PushHandler.getNotificationChannelImportant(application.applicationContext)
                        )
                    } else {
                        setNotificationChannelName(PushHandler.getNotificationChannelName(application.applicationContext))
                    }
                }
                .turnOnDebugLogs(SDK.sdkParams.isDebug)
                .create(application)

            PushConnector.Builder.restore(application)
            // isXtremePushInit is already true here, so getDeviceId asks the connector just
            // created for its XPushDeviceID. It falls back to an empty string if the connector or
            // the ID is missing.
            XtremePush.initImsIntegrationData(config.sdk.xtremePush.imsApplication, getDeviceId(application).orEmpty())
        }

        if (config.sdk.ezPush.key.isNotEmpty()) {
            EzPush.initialize(application, config.sdk.ezPush)
        }
    }

    override fun getDeepLink(intent: Intent?, isDeepLinkOnAppUrl: Boolean, baseUrl: String) : DeepLink {
        return pushProvider.getDeepLink(intent, isDeepLinkOnAppUrl, baseUrl)
    }

    /**
     * The result comes from XtremePush whenever its key is set; otherwise it is the base class's
     * application device ID.
     */
    override fun getDeviceId(application: Application) = if (isXtremePushInit) {
        (PushConnector.mPushConnector?.getDeviceInfo(application)?.get("XPushDeviceID") as String?) ?: ""
    } else {
        super.getDeviceId(application)
    }

    override fun registerForPushUsingWebView(webView: WebView) {
        if (config.sdk.xtremePush.key.isNotEmpty()) {
            XtremePush.registerForPushUsingWebView(webView)
        }

        if (config.sdk.ezPush.key.isNotEmpty()) {
            EzPush.registerForPushUsingWebView(webView)
        }
    }

    override fun setUserId(userId: String?, secondaryUserId: String?) {
        // An empty or null userId skips both services, even when a secondaryUserId is given.
        if (userId.isNullOrEmpty() || !this::config.isInitialized) {
            return
        }

        if (isXtremePushInit) {
            PushConnector.mPushConnector.setUser(userId)
        }

        if (isEzPushInit) {
            // EzPush is given the secondary ID, not userId, and gets an empty string when that is
            // null.
            EzPush.updateUserId(secondaryUserId ?: "")
        }
    }

    override fun registerMessageAsOpened(intent: Intent?) {
        // The base method only acts when pushProvider is EzPush. Since XtremePush wins when both
        // keys are set, only one service marks a given message.
        super.registerMessageAsOpened(intent)

        if (isXtremePushInit) {
            // An intent with no push ID ends the call without marking anything.
            val pushId = pushProvider.getPushId(intent) ?: return
            PushConnector.mPushConnector.markPushAsRead(pushId)
        }
    }
}
