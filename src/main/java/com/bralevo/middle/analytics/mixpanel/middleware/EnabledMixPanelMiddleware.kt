/*
 * Passes a connection event only when the SDK settings enable connection events; the event itself
 * is not inspected.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo

internal object EnabledMixPanelMiddleware : MixPanelMiddleware() {
    override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
        return if (sdkInfo.connectionEventEnabled) {
            true
        } else {
            false
        }
    }
}
