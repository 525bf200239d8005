/*
 * Passes a connection event only when its target service appears in the SDK's tracked target
 * services.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo

internal object TrackedTargetServicesMixPanelMiddleware : MixPanelMiddleware() {
    override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
        return if (sdkInfo.trackedTargetServices.contains(event.details.targetService))
            true
        else {
            false
        }
    }
}
