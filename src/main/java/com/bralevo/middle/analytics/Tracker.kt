/*
 * Extends SimpleTracker with lifecycle, user-data, URL-rewrite and web-view hooks that TrackersHub
 * and MockTracker implement.
 */
package com.bralevo.middle.analytics

import android.app.Application
import com.bralevo.unified.commons.analytics.SimpleTracker

interface Tracker : SimpleTracker {
    fun init(application: Application)
    fun stop()
    fun updateWithTrackerData(userData: ITrackerData)
    fun replaceUrlParameters(urlId: String, url: String): String
    fun getSpecificDataToInjectToWebView(urlId: String): String
    fun onLogout()
    /**
     * Forwards explicitly to SimpleTracker's default implementation.
     */
    override fun logEvent(tag: String?, type: String, event: String) = super<SimpleTracker>.logEvent(tag, type, event)
}
