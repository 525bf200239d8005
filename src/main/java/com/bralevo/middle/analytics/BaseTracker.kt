/*
 * Gives subclasses of AbstractTracker no-op defaults: URLs pass through unchanged, there is no
 * WebView data, screen tags are ignored and events are returned unchanged. The SdkInfo passed in
 * must be non-null.
 */
package com.bralevo.middle.analytics

import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.SdkInfo

abstract class BaseTracker(info: SdkInfo?) : AbstractTracker(info!!) {
    override fun replaceUrlParameters(urlId: String, url: String): String {
        return url
    }

    override fun getSpecificDataToInjectToWebView(urlId: String): String {
        return ""
    }

    override fun tagTrackerScreen(Screen: ScreenTag) {
        /* do nothing */
    }

    override fun replaceTrackerSpecificPlaceholders(event: EventParam): EventParam {
        return event
    }
}
