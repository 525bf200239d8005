/*
 * Forwards analytics events and tags to the OtherLevels SDK through OtherLevelsWrapper. An event
 * is passed as its name plus its params serialized to a JSON string, and a tag as its name, value
 * and an SDK TagType mapped from TagInfo.Type.
 */
package com.bralevo.middle.analytics.otherlevels

import android.app.Application
import android.content.Context
import com.otherlevels.android.sdk.tracking.tag.TagType
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.model.sdk.TagInfo
import com.bralevo.middle.sdk.otherlevels.OtherLevelsWrapper

class OtherLevelsTracker(sdkInfo: SdkInfo) : BaseTracker(sdkInfo) {

    private var context: Context? = null

    override fun init(application: Application) {
        this.context = application
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        OtherLevelsWrapper.registerAppEvent(
            name = event.name,
            event = event.paramsJSON().toString()
        )
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        OtherLevelsWrapper.setTagValue(
            name = tag.name,
            value = tag.value,
            findTagType = findTagType(tag.type)
        )
    }

    /**
     * The when has no else branch, so adding a TagInfo.Type value stops compilation until it is
     * mapped here.
     */
    fun findTagType(type: TagInfo.Type): TagType {
        return when (type) {
            TagInfo.Type.timestamp -> TagType.TIMESTAMP
            TagInfo.Type.numeric -> TagType.NUMERIC
            TagInfo.Type.string -> TagType.STRING
        }
    }
}
