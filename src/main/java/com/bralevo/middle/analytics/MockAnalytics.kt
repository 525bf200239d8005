/*
 * Implements Analytics entirely with no-ops: nothing is recorded or sent, URLs are returned
 * unchanged, and lookups yield null or an empty string.
 */
package com.bralevo.middle.analytics

import android.content.Intent
import com.bralevo.unified.commons.analytics.AnalyticsEvent

class MockAnalytics : Analytics {
    /**
     * Always null, since tagScreen here stores nothing.
     */
    override val lastTaggedScreen: AnalyticsEvent? = null
    /**
     * A custom getter, so each read builds a new MockTracker and callers never share one instance.
     */
    override val tracker: Tracker
        get() = MockTracker()

    override fun init(initialIntent: Intent, force: Boolean) {}

    override fun replaceUrlParameters(urlId: String, url: String): String {
        return url
    }

    override fun getSpecificDataToInjectToWebView(urlId: String): String {
        return ""
    }

    override fun tagScreen(screen: AnalyticsEvent) {

    }

    override fun sendUrlEvent(urlId: String, params: String?) {

    }

    override fun sendEvent(event: AnalyticsEvent) {}

    override fun trySendEvent(event: AnalyticsEvent) {}

    override fun updateCustomerId(customerId: String?) {}

    override fun saveEvents() {}

    override fun saveEventStartTime(eventName: String, startTime: Long) {}

    /**
     * No start times are kept, so every removal finds nothing.
     */
    override fun removeEventStartTime(eventName: String): Long? {
        return null
    }

    override fun sendPendingEvents() {}

    override fun setEnabled(enabled: Boolean) {}
}
