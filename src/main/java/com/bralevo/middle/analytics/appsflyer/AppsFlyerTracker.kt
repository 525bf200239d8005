/*
 * Connects the AppsFlyer SDK to the app's tracker framework. init must run first: it stores the
 * Application that every other method relies on, picks the development or production key, starts
 * the SDK and routes deep links to the middle layer's navigator. Only for registration URLs does
 * the tracker hand out AppsFlyerConversationData's snippet or URL substitution. Events and the
 * customer id are passed straight to the SDK singleton.
 */
package com.bralevo.middle.analytics.appsflyer

import android.app.Application
import android.content.Intent
import android.net.Uri

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.R
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.ITrackerData
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger

class AppsFlyerTracker(val middleLayer: MiddleLayer, sdkInfo: SdkInfo?, val initialIntent: Intent?) : BaseTracker(sdkInfo) {

    private lateinit var application: Application

    /**
     * In a debug build, uses the development block and otherwise the production block. If the
     * chosen block is null, it falls back to the top-level info.
     */
    private fun getSdkInfoForBuildType(sdkInfo: SdkInfo): SdkInfo =
            if (isDebugEnabled()) sdkInfo.development ?: sdkInfo else sdkInfo.production ?: sdkInfo

    /**
     * Reads the lateinit application, so calling this before init throws.
     */
    override fun getSpecificDataToInjectToWebView(urlId: String) =
        when {
            // The elvis operator binds before !=, so a missing resource compares as "". Unless the
            // resource equals the fixed value, no URL id gets a snippet.
            application.resources?.getString(R.string.apps_flyer_listener) ?: "" !="SunVegas" -> {
                ""
            }
            UrlType.REGISTRATION.id.equals(urlId, true) -> {
                AppsFlyerConversationData.jsToInject
            }
            else -> {
                ""
            }
    }

    override fun init(application: Application) {
        // Must be assigned before getSdkInfoForBuildType, because isDebugEnabled reads
        // application.
        this.application = application

        val sdkInfo = getSdkInfoForBuildType(sdkInfo)
        val devKey = sdkInfo.key

        AppsFlyerLib.getInstance().apply {
            init(devKey ?: "", ConversionListenerFactory.getAppsFlyerConversionListener(application, this@AppsFlyerTracker, middleLayer), application)
            setAndroidIdData(AndroidUtils.getAndroidDeviceId(application))

            // The deep-link callback is registered before start, so it is in place when the SDK
            // begins work. The launch intent is then passed in after start.
            subscribeForDeepLink { result -> onDeepLinkResult(result) }
            start(application)
            initialIntent?.let { performOnDeepLinking(initialIntent, application) }
        }
    }

    private fun isDebugEnabled() = AndroidUtils.isDebugEnabled(application.applicationInfo)

    private fun onDeepLinkResult(result: DeepLinkResult) {
        Logger.d(TAG, "Deep link result received")
        when (result.status) {
            DeepLinkResult.Status.FOUND -> {
                var deepLinkData: Uri? = null
                try {
                    // A missing deepLinkValue leaves deepLinkData null, and so does a parse
                    // exception; either way the link is only logged as ignored.
                    deepLinkData = result.deepLink.deepLinkValue?.let { Uri.parse(it) }
                } catch (ex : Exception) {
                    Logger.e(TAG, ex)
                }
                if (deepLinkData != null) {
                    middleLayer.deepLinkNavigator.setActionFromTrustedSource(deepLinkData)
                    Logger.d(TAG, "Handled deep link")
                } else {
                    Logger.d(TAG, "Ignored deep link: ${result.deepLink}")
                }
            }
            DeepLinkResult.Status.NOT_FOUND -> {
                Logger.d(TAG, "deep link not found")
            }
            else -> {
                Logger.d(TAG, "There was an error getting Deep Link data: ${result.error}")
            }
        }
    }

    companion object {
        /**
         * Also used by the conversion listeners as their log tag.
         */
        const val TAG = "AppsFlyer"
    }

    override fun replaceUrlParameters(urlId: String, url: String) : String {
        return when {
            // Only registration URLs, matched case-insensitively, get placeholder substitution;
            // every other URL comes back unchanged.
            UrlType.REGISTRATION.id.equals(urlId, true) -> {
                AppsFlyerConversationData.replaceUrlParameters(url)
            }
            else -> url
        }
    }

    /**
     * Tags are not forwarded to AppsFlyer.
     */
    override fun sendTrackerTag(tag: TrackerTag) {
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        AppsFlyerLib.getInstance().logEvent(application, event.name, event.paramsJsonMap())
    }

    override fun stop() {
        AppsFlyerLib.getInstance().stop(true, application)
    }

    override fun updateWithTrackerData(userData: ITrackerData) {
        // The base update runs first, then the customer id is set on the SDK.
        super.updateWithTrackerData(userData)
        AppsFlyerLib.getInstance().setCustomerUserId(userData.customerId)
    }
}
