/*
 * Lets through only the first connection event for each pair of target service and success flag.
 * messageList is shared by every chain using this object.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo

internal object SingleMessageMixPanelMiddleware : MixPanelMiddleware() {
    val messageList = mutableListOf<MixPanelConnectionEvent>()

    override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
        if (messageList.any { it.details.targetService == event.details.targetService && it.details.success == event.details.success }) {
            return false
        }
        messageList.add(event)
        return true
    }
}
