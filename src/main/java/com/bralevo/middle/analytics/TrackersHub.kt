/*
 * Fans each Tracker call out to a list of registered trackers, so callers deal with one object.
 * Trackers can be added or cleared at any time; the CopyOnWriteArrayList lets each loop run over a
 * snapshot of the list taken when it starts, even if the list changes meanwhile. The hub also
 * keeps the current user data, which is set to a TrackerData with a null customer id on creation
 * and on logout.
 */
package com.bralevo.middle.analytics

import android.app.Application
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import java.util.concurrent.CopyOnWriteArrayList

class TrackersHub : Tracker {
    private val trackers = CopyOnWriteArrayList<Tracker>()
    var userData: ITrackerData

    init {
        userData = TrackerData.Builder().build()
    }

    fun clearTrackers() {
        trackers.clear()
    }

    fun addTracker(tracker: Tracker) {
        trackers.add(tracker)
    }

    override fun updateWithTrackerData(userData: ITrackerData) {
        // Stored before the fan-out, so the hub keeps the latest data even when no tracker is
        // registered.
        this.userData = userData
        for (tracker in trackers) {
            tracker.updateWithTrackerData(userData)
        }
    }

    override fun onLogout() {
        userData = TrackerData.Builder().build()
        for (tracker in trackers) {
            tracker.onLogout()
        }
    }

    /**
     * Reaches only trackers added so far; a tracker added later is not initialized by this call.
     */
    override fun init(application: Application) {
        for (tracker in trackers) {
            tracker.init(application)
        }
    }

    override fun stop() {
        for (tracker in trackers) {
            tracker.stop()
        }
    }

    /**
     * Each tracker receives the previous tracker's output, so registration order matters: with A
     * then B the result is B(A(url)); with no trackers, url comes back unchanged.
     */
    override fun replaceUrlParameters(urlId: String, url: String): String {
        var newUrl = url
        for (tracker in trackers) {
            newUrl = tracker.replaceUrlParameters(urlId, newUrl)
        }
        return newUrl
    }

    /**
     * The first non-empty answer wins, and later trackers are not asked; if every answer is empty,
     * or there are no trackers, the result is empty.
     */
    override fun getSpecificDataToInjectToWebView(urlId: String): String {
        for (tracker in trackers) {
            val result: String = tracker.getSpecificDataToInjectToWebView(urlId)
            if (result.isNotEmpty()) {
                return result
            }
        }
        return ""
    }

    override fun saveEvents() {
        for (tracker in trackers) {
            tracker.saveEvents()
        }
    }

    override fun sendPendingEvents() {
        for (tracker in trackers) {
            tracker.sendPendingEvents()
        }
    }

    override fun sendEvent(event: AnalyticsEvent) {
        for (tracker in trackers) {
            tracker.sendEvent(event)
        }
    }

    override fun tagScreen(screen: AnalyticsEvent) {
        for (tracker in trackers) {
            tracker.tagScreen(screen)
        }
    }

    /**
     * Runs Tracker's default, which goes to SimpleTracker; the registered trackers do not receive
     * this call.
     */
    override fun logEvent(tag: String?, type: String, event: String) {
        super.logEvent(tag, type, event)
    }
}
