/*
 * Base for analytics backends. Subclasses must supply sdkConfig and may override init,
 * performDeepLink, logEvent and the two name lookups, whose defaults do nothing or return null.
 * Deep-link results go through onDeepLinkResult. It turns a found link value into a Uri and passes
 * it to the Uri overload, which publishes it through pendingDeepLink.
 */
package com.zennetix.sportsdk.analytics

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.appsflyer.deeplink.DeepLinkResult
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.extensions.TAG
import com.zennetix.sportsdk.repository.data.SDKConfig
import com.zennetix.sportsdk.utils.coroutines.onNext
import kotlinx.coroutines.flow.MutableStateFlow

abstract class AnalyticsProvider {

  /**
   * Starts as null and holds the latest deep-link Uri delivered through onDeepLinkResult.
   */
  val pendingDeepLink: MutableStateFlow<Uri?> = MutableStateFlow(null)

  abstract val sdkConfig: SDKConfig

  open fun init(application: Application) {}

  open fun performDeepLink(intent: Intent, context: Context) {}

  open fun logEvent(event: AnalyticsEvent) {}

  open fun getEventType(name: String?): EventType? = null

  open fun getParamType(name: String?): ParamType? = null

  fun onDeepLinkResult(deepLinkResult: DeepLinkResult) {
    Log.d(TAG, "onDeepLinkResult: $deepLinkResult")
    // Only FOUND can yield a Uri; NOT_FOUND and every other status are just logged.
    when (deepLinkResult.status) {
      DeepLinkResult.Status.FOUND -> {
        // A null deepLinkValue or an exception from parsing gives a null uri, so nothing is
        // published.
        val uri = try {
          deepLinkResult.deepLink.deepLinkValue?.let { Uri.parse(it) }
        } catch (e: Exception) {
          Log.e(TAG, e.message, e)
          null
        }
        if (uri != null) onDeepLinkResult(uri) else Log.d(TAG, "Deep link without value: ${deepLinkResult.deepLink}")
      }
      DeepLinkResult.Status.NOT_FOUND -> Log.d(TAG, "Deep link not found")
      else -> Log.d(TAG, "Deep link error: ${deepLinkResult.error}")
    }
  }

  fun onDeepLinkResult(uri: Uri) {
    // Publishes through SDK.analyticsProvider rather than through this instance.
    SDK.analyticsProvider.pendingDeepLink.onNext(uri)
    Log.d(TAG, "onDeepLinkResult: $uri")
  }
}
