/*
 * Implements Tracker with no-ops, so it can sit in a TrackersHub without changing any result the
 * hub returns.
 */
package com.bralevo.middle.analytics

import android.app.Application
import com.bralevo.unified.commons.analytics.AnalyticsEvent

class MockTracker : Tracker {
    override fun updateWithTrackerData(userData: ITrackerData) {

    }

    override fun onLogout() {

    }

    override fun init(application: Application) {

    }

    override fun stop() {

    }

    /**
     * Returning url untouched lets a chained rewrite pass the value on unchanged.
     */
    override fun replaceUrlParameters(urlId: String, url: String): String {
        return url
    }

    /**
     * An empty answer makes a hub searching for non-empty data move on to the next tracker.
     */
    override fun getSpecificDataToInjectToWebView(urlId: String): String {
        return ""
    }

    override fun saveEvents() {
    }

    override fun sendPendingEvents() {}

    override fun sendEvent(event: AnalyticsEvent) {
    }

    override fun tagScreen(screen: AnalyticsEvent) {

    }
}
