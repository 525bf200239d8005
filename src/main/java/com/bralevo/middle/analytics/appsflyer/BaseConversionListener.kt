/*
 * Receives AppsFlyer attribution callbacks and forwards their data. App-open attribution maps are
 * merged into AppsFlyerConversationData. Conversion data is logged, and its creferer value is
 * saved to settings and, when present, added as a registration URL parameter. Failures are only
 * logged.
 */
package com.bralevo.middle.analytics.appsflyer

import com.appsflyer.AppsFlyerConversionListener
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.LoggerEvents
import com.bralevo.middle.geturls.UrlIdParameterStore
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.SimpleTracker
import com.bralevo.unified.utils.Logger

abstract class BaseConversionListener(val middleLayer: MiddleLayer,
                                private val simpleTracker: SimpleTracker) : AppsFlyerConversionListener {
    override fun onAppOpenAttribution(map: Map<String, String>) {
        Logger.d(AppsFlyerTracker.TAG, map.toString())
        // This is the only caller shown that fills btag and prid for later URL and script output.
        AppsFlyerConversationData.addConversationData(map)
    }

    override fun onAttributionFailure(errorCode: String?) {
        Logger.d(AppsFlyerTracker.TAG, errorCode)
    }

    override fun onConversionDataFail(errorCode: String?) {
        Logger.d(AppsFlyerTracker.TAG, errorCode)
    }

    override fun onConversionDataSuccess(map: Map<String, Any>) {
        Logger.d(AppsFlyerTracker.TAG, map.toString())

        simpleTracker.logEvent(AppsFlyerTracker.TAG, LoggerEvents.SEND_EVENT, map.toString())
        val creferer = map["creferer"]?.toString()
        // Overwritten every time, so conversion data without creferer clears the earlier setting
        // to null.
        middleLayer.settings.creferer = creferer
        if(creferer != null)
            // Only a non-null value becomes a parameter, so a missing creferer leaves the stored
            // registration parameters unchanged.
            urlIdParameterStore.addUrlIdParameters(UrlType.REGISTRATION.id, mapOf("creferer" to creferer))

    }

    /**
     * Taken from middleLayer once at construction, before any callback can arrive.
     */
    val urlIdParameterStore: UrlIdParameterStore = middleLayer.urlIdParameterStore
}
