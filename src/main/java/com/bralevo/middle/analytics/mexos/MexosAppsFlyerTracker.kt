/*
 * Reads AppsFlyer install conversion data and turns a tracking code found in it into registration
 * URL parameters. init stores the application, sets the Android device ID, registers this object
 * as the conversion listener and starts the SDK with the configured key. A successful conversion
 * callback hands the code to processMexosTrackingCode, which writes into urlIdParameterStore under
 * the registration URL type. Every successful payload is also logged, whether or not it held a
 * code. Events and tags are accepted but not sent.
 */
package com.bralevo.middle.analytics.mexos

import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.LoggerEvents
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.geturls.UrlIdParameterStore
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.Utils
import kotlin.math.min

class MexosAppsFlyerTracker(middleLayer: MiddleLayer, info: SdkInfo?): BaseTracker(info), AppsFlyerConversionListener {
    val urlIdParameterStore: UrlIdParameterStore = middleLayer.urlIdParameterStore
    /**
     * Set in init and read by stop, so calling stop before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application


    override fun init(application: Application) {
        this.application = application
        val appsFlyerLib = AppsFlyerLib.getInstance().apply {
            setAndroidIdData(AndroidUtils.getAndroidDeviceId(application))
            registerConversionListener(application, this@MexosAppsFlyerTracker)
            start(application, sdkInfo.key)
        }
    }

    override fun onConversionDataFail(errorMessage: String) {
        Logger.e(LOG_TAG, "onInstallConversionFailure: $errorMessage")
    }

    override fun onConversionDataSuccess(counterMap: Map<String, Any>) {
        // A missing key, or a value whose string form is empty, counts as no code; in either case
        // the full map is still logged below.
        val code = counterMap[MEXOS_TRACKING_CODE_KEY]
        if (code != null && !TextUtils.isEmpty(code.toString())) {
            processMexosTrackingCode(code.toString())
        } else {
            Logger.w(LOG_TAG, "No tracking code in the conversion data")
        }
        logEvent(sdkInfo.name, LoggerEvents.SEND_EVENT, "${counterMap}")
    }

    // The tracking code is a comma-separated list of values matching MEXOS_DATA_KEYS by position
    fun processMexosTrackingCode(code: String) {
        // When decodeBase64 is set, the code is decoded first, and a null decode result makes the
        // !! below throw.
        val decodedCode = if (sdkInfo.decodeBase64) {
            Utils.decodeBase64String(code)
        } else {
            code
        }
        val params = decodedCode!!.split(MEXOS_DATA_SEPARATOR)
        val minSize = min(MEXOS_DATA_KEYS.size, params.size)
        val registrationParameters = ArrayMap<String, String>(minSize)
        // Values pair with keys by position, and values past the fifth are dropped; empty slots
        // are skipped, so "adv1,,prof9" gives advertiser=adv1 and profileid=prof9, with no
        // bannerid.
        for (i in 0 until minSize) {
            if (!TextUtils.isEmpty(params[i])) {
                registrationParameters[MEXOS_DATA_KEYS[i]] = params[i]
            }
        }
        urlIdParameterStore.addUrlIdParameters(UrlType.REGISTRATION.id, registrationParameters)
    }

    override fun onAppOpenAttribution(map: Map<String, String>) {}

    override fun onAttributionFailure(errorMessage: String?) {}

    override fun sendTrackerEvent(event: TrackerEvent) {

    }

    override fun sendTrackerTag(tag: TrackerTag) {

    }

    override fun stop() {
        AppsFlyerLib.getInstance().stop(true, application)
    }

    companion object {
        const val LOG_TAG = "MexosAppsFlyerTracker"
        const val MEXOS_TRACKING_CODE_KEY = "af_sub5"
        const val MEXOS_DATA_SEPARATOR = ","
        @JvmField
        val MEXOS_DATA_KEYS = arrayOf(
            "advertiser",
            "bannerid",
            "profileid",
            "refererurl",
            "creferer"
        )

    }
}
