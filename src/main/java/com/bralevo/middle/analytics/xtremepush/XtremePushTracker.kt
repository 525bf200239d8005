package com.bralevo.middle.analytics.xtremepush

import android.app.Application
import com.bralevo.middle.analytics.AbstractTracker
import com.bralevo.middle.analytics.ScreenTag
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.EventParam
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import ie.imobile.extremepush.PushConnector

/**
 * Every call goes through PushConnector.mPushConnector, so calls made while it is null are dropped
 * silently.
 */
class XtremePushTracker(sdkInfo: SdkInfo) : AbstractTracker(sdkInfo) {
    companion object {
        const val TAG = "XtremePush"
    }

    private val hitTag = fun(tag: String) {
        PushConnector.mPushConnector?.hitTag(tag)
    }

    private val hitTagValue = fun(tag: String, value: String) {
        PushConnector.mPushConnector?.hitTag(tag, value)
    }

    private val hitEvent = fun(name: String) {
        PushConnector.mPushConnector?.hitEvent(name)
    }

    private val hitEventValue = fun(name: String, value: String) {
        PushConnector.mPushConnector?.hitEvent(name, value)
    }

    private val hitEventValueMap = fun(name: String, map: HashMap<String, String>) {
        PushConnector.mPushConnector?.hitEvent(name, map)
    }

    override fun onLogout() {
        // An empty external id detaches the device from the logged-out user.
        PushConnector.mPushConnector?.setExternalId("")
    }

    override fun sendEvent(event: AnalyticsEvent) {
        // Events whose action has no entry in the SDK event map are ignored entirely, including
        // the customer id update.
        if (sdkInfo.eventsMap?.keys?.contains(event.action) == true) {
            when (event.action) {
                "on_sign_in", "on_sign_up" -> {
                    // The external id is set before the event itself is sent, so the event is
                    // attributed to the signed-in user.
                    event.placeholders["{username}"]?.let {
                        setCustomerId(it, sdkInfo)
                    }
                }
            }
            super.sendEvent(event)
        }
    }

    override fun init(application: Application) {

    }

    override fun replaceTrackerSpecificPlaceholders(event: EventParam): EventParam {
        return event
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        if (event.params.isEmpty()) {
            hitEvent(event.name)
        } else {
            // The cast assumes paramsSimpleMap returns a HashMap; any other map type throws
            // ClassCastException.
            hitEventValueMap(event.name, paramsSimpleMap(event) as HashMap<String, String>)
        }
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        // An empty value sends a plain tag; otherwise the name is sent with its value.
        if (tag.value.isEmpty()) {
            hitTag(tag.name)
        } else {
            hitTagValue(tag.name, tag.value)
        }
    }

    private fun setCustomerId(customerId: String, info: SdkInfo) {
        // Example: brand "acme" and customer "john" give "acme-john"; without a brand it is just
        // "john".
        val externalId = "${info.brandName?.plus("-") ?: ""}$customerId"
        PushConnector.mPushConnector?.setExternalId(externalId)
    }

    override fun tagTrackerScreen(screen: ScreenTag) {
        hitTag(screen.name)
    }
}
