package com.bralevo.middle.analytics.elasticsearch

import android.app.Application
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.utils.Logger
import okhttp3.OkHttpClient

/**
 * The ElasticSearch tracker of the licensee SDK config. No ElasticSearch back-end is reached from
 * this build: events and tags are written to the log only.
 */
class ElasticSearchTracker(sdkInfo: SdkInfo, private val okHttpClient: OkHttpClient) : BaseTracker(sdkInfo) {

    override fun init(application: Application) {
        Logger.d(TAG, "ElasticSearch tracker for ${sdkInfo.serverUrl ?: sdkInfo.baseUrl}: events are logged, not sent")
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        Logger.d(TAG, "event ${event.name}: ${event.paramsJSON()}")
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        Logger.d(TAG, "tag ${tag.name} = ${tag.value}")
    }

    private companion object {
        const val TAG = "ElasticSearchTracker"
    }
}
