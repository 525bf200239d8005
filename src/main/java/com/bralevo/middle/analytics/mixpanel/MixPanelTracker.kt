package com.bralevo.middle.analytics.mixpanel

import android.app.Application
import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.analytics.mixpanel.middleware.ConnectivityMixPanelMiddleware
import com.bralevo.middle.analytics.mixpanel.middleware.EnabledMixPanelMiddleware
import com.bralevo.middle.analytics.mixpanel.middleware.MixPanelMiddleware
import com.bralevo.middle.analytics.mixpanel.middleware.SingleMessageMixPanelMiddleware
import com.bralevo.middle.analytics.mixpanel.middleware.ThrottlingMixPanelMiddleware
import com.bralevo.middle.analytics.mixpanel.middleware.TrackedTargetServicesMixPanelMiddleware
import com.bralevo.middle.mixpanel.MixPanelConnectionDetails
import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.utils.Logger
import com.google.gson.Gson

/**
 * The MixPanel tracker of the licensee SDK config. No MixPanel back-end is reached from this
 * build: events are written to the log only. Connection events ("mixpanel_connection_event") are
 * first passed through the connection-event rules (enabled, tracked service, throttling,
 * connectivity, once per service and outcome).
 */
class MixPanelTracker(
    private val middleLayer: MiddleLayer,
    private val context: Context,
    sdkInfo: SdkInfo
) : BaseTracker(sdkInfo) {

    private val connectionEventRules = MixPanelMiddleware.link(
        EnabledMixPanelMiddleware,
        TrackedTargetServicesMixPanelMiddleware,
        ThrottlingMixPanelMiddleware,
        ConnectivityMixPanelMiddleware(context),
        SingleMessageMixPanelMiddleware
    )

    override fun init(application: Application) {
        Logger.d(TAG, "MixPanel tracker: events are logged, not sent")
    }

    override fun sendEvent(event: AnalyticsEvent) {
        if (event.action == CONNECTION_EVENT) sendConnectionEvent(event) else super.sendEvent(event)
    }

    private fun sendConnectionEvent(event: AnalyticsEvent) {
        val placeholders = event.placeholders
        val connectionEvent = MixPanelConnectionEvent(
            sdkInfo.eventsMap?.get(CONNECTION_EVENT) ?: CONNECTION_EVENT,
            MixPanelConnectionDetails(
                casino = middleLayer.repository.configs.licenseeEnvironmentConfig.casinoName,
                origin = context.packageName,
                success = placeholders["{success}"]?.toBoolean(),
                time = placeholders["{timeElapsed}"]?.toLongOrNull(),
                version = middleLayer.settings.aboutInfo?.buildNumber,
                targetHost = placeholders["{targetHost}"],
                targetIp = placeholders["{targetIp}"],
                targetService = placeholders["{targetService}"],
                token = sdkInfo.token
            )
        )
        if (connectionEventRules.check(connectionEvent, sdkInfo)) {
            Logger.d(TAG, "connection event: ${Gson().toJson(connectionEvent)}")
        }
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        Logger.d(TAG, "event ${event.name}: ${event.paramsJSON()}")
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        Logger.d(TAG, "tag ${tag.name} = ${tag.value}")
    }

    private companion object {
        const val TAG = "MixPanelTracker"
        const val CONNECTION_EVENT = "mixpanel_connection_event"
    }
}
