/*
 * Passes a connection event only while the device has a network connection, checked through
 * AndroidUtils on every run; neither the event nor the settings are read.
 */
package com.bralevo.middle.analytics.mixpanel.middleware

import android.content.Context
import com.bralevo.middle.mixpanel.MixPanelConnectionEvent
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.AndroidUtils

internal class ConnectivityMixPanelMiddleware(val context: Context) : MixPanelMiddleware() {
    override fun checkCurrent(event: MixPanelConnectionEvent, sdkInfo: SdkInfo): Boolean {
        return if (AndroidUtils.hasConnection(context)) {
            true
        } else {
            false
        }
    }
}
