/*
 * AppsFlyer-backed analytics provider. init stores the application, and only when the configured
 * AppsFlyer key is non-empty does it set up and start AppsFlyer with deep-link subscription.
 * logEvent does nothing until init has stored an application. It renames parameter keys, converts
 * them into plain maps and sends them to AppsFlyer, again only when the key is non-empty.
 */
package com.zennetix.sportsdk.analytics

import android.app.Application
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.deviceID
import com.zennetix.sportsdk.extensions.TAG
import com.zennetix.sportsdk.repository.data.SDKConfig

class DefaultAnalyticsProvider: AnalyticsProvider() {

  /**
   * Every conversion and attribution callback is empty, so this data is ignored.
   */
  class ConversionListener: AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {}

    override fun onConversionDataFail(errorMessage: String?) {}

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {}

    override fun onAttributionFailure(errorMessage: String?) {}
  }

  private var application: Application? = null

  /**
   * The event name sent to AppsFlyer is the enum constant's name.
   */
  fun getName(event: AnalyticsEvent) = event.type.name

  /**
   * SDK.config must be set before any read, or the !! throws.
   */
  override val sdkConfig: SDKConfig get() = SDK.config!!.sdk

  override fun init(application: Application) {
    this.application = application
    // With an empty key AppsFlyer is never set up, yet the application is still stored above.
    if (sdkConfig.appsFlyer.key.isNotEmpty()) {
      AppsFlyerLib.getInstance().also { appsFlyer ->
        appsFlyer.init(sdkConfig.appsFlyer.key, ConversionListener(), application)
        appsFlyer.setAndroidIdData(application.deviceID)
        appsFlyer.subscribeForDeepLink(::onDeepLinkResult)
        appsFlyer.start(application)
        appsFlyer.setDebugLog(SDK.sdkParams.isDebug)
      }
    }
  }

  override fun logEvent(event: AnalyticsEvent) {
    // This maps parameter types to output key names. For example, a JURISDICTION parameter is sent
    // under the value of sdkParams.jurisdiction, and types not listed here keep their enum name.
    val params = mapOf(
      ParamType.JURISDICTION to SDK.sdkParams.jurisdiction,
      ParamType.REGION to SDK.sdkParams.brandSuffix
    )
    application?.let { application ->
      val name = getName(event)
      val args = event.paramsJsonMap(params)
      Log.d(TAG, "logEvent: $args")
      if (sdkConfig.appsFlyer.key.isNotEmpty()) {
        with(AppsFlyerLib.getInstance()) { logEvent(application, name, args) }
      }
    }
  }
}
