/*
 * Forwards tracker events to Firebase Analytics under the event's name and bundle, turning
 * collection on in init and off in stop; tags are ignored. init must run first, because it sets
 * the context that sending and stopping read, and this lateinit field throws if read earlier.
 */
package com.bralevo.middle.analytics.gts

import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo

class GoogleTagManagerTracker(sdkInfo: SdkInfo) : BaseTracker(sdkInfo) {

    lateinit var context: Context

    override fun init(application: Application) {
        context = application
        FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true)
    }

    override fun sendTrackerEvent(event: TrackerEvent) = FirebaseAnalytics.getInstance(context).logEvent(event.name, event.toBundle())

    override fun sendTrackerTag(tag: TrackerTag) {}

    override fun stop() = FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
}
