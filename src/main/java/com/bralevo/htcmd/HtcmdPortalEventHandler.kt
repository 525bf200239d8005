/*
 * Sends each "portalEvent" command to analytics as an event named by its "event" parameter, with
 * every command parameter attached as a field. Commands without that parameter are dropped.
 */
package com.bralevo.htcmd

import com.bralevo.middle.analytics.Analytics
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.webkit.Htcmd

open class HtcmdPortalEventHandler(
    analytics: Analytics
) : HtcmdAnalyticsEventHandler("portalEvent", analytics) {

    override fun onCommand(command: Htcmd) {
        command["event"]?.let { event ->
            analytics.sendEvent(AnalyticsEvent(event).withFields(command.params))
        }
    }
}
