/*
 * Samples connection events per process: one number from 0 to 99 is drawn on first use. With a
 * percent of 30, draws 0 through 30 pass every event.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo
import kotlin.random.Random

internal object ThrottlingMixPanelMiddleware : MixPanelMiddleware() {
    val randomizedPercent = Random.nextInt(0, 100)

    override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
        return if (randomizedPercent <= sdkInfo.connectionEventThrottlingPercent) {
            true
        } else {
            false
        }
    }
}
