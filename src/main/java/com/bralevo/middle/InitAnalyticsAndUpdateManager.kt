/*
 * Initializes analytics and sends the app-launch events, all inside one timed lap. Tracking is
 * allowed if either the licensee setting is ENABLED or the local setting allows it.
 */
package com.bralevo.middle

import android.content.Intent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.TrackUserActivityType
import com.bralevo.unified.commons.utils.Duration

public suspend fun MiddleLayer.initAnalyticsAndUpdateManager(initialIntent: Intent) {

    timeLap("init analytics, updateManager") {

        val trackEnabled = repository.configs.licenseeSettings.trackUserActivity == TrackUserActivityType.ENABLED

        analytics.init(
            initialIntent = initialIntent,
            canTrackUserActivity = trackEnabled || settings.allowTrackingActivity,
        )

        // The flag is cleared first, so the entrance and app_launch events go out only once, while
        // it is still true.
        if (isFirstEntrance) {
            isFirstEntrance = false
            analytics.sendEvent(Events.just("entrance"))
            analytics.sendEvent(Events.just("on_app_launch"))
            statistics.onScreenOpened("app_launch")
            analytics.tagScreen(Events.screen("app_launch"))
        }
        // Sent on every call, with the placeholder replaced by the measured configuration download
        // duration as text.
        analytics.sendEvent(
            Events.just("configuration_download_time")
                .withPlaceholder(
                    "{configurationDonwloadTime}",
                    Duration.duration("configuration_download_time").toString(),
                )
        )
        // A false or null result sends nothing.
        if (updateManager.checkAppWasUpdated() == true) {
            analytics.sendEvent(Events.just("application_updated"))
        }
    }
}
