/*
 * Sends app events and tags to Airship. init registers a notification channel and starts the SDK,
 * and the two send methods forward TrackerEvent and TrackerTag values through UAirship.shared().
 * init must run first, because shared() is used only after takeOff.
 */
package com.bralevo.middle.analytics.urbanairship

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import com.bralevo.middle.R
import com.bralevo.middle.analytics.BaseTracker
import com.bralevo.middle.analytics.TrackerEvent
import com.bralevo.middle.analytics.TrackerTag
import com.bralevo.middle.model.sdk.SdkInfo
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.analytics.Event

class UrbanAirshipTracker(sdkInfo: SdkInfo) : BaseTracker(sdkInfo) {
    override fun init(application: Application) {
        // Notification channels exist only from Android O, so older versions skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                "customChannel",
                application.getString(R.string.notification_channel_id),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Both credential pairs come from sdkInfo and may be null. With setInProduction(true), the
        // production pair is the one in use.
        val options = AirshipConfigOptions.Builder()
            .setDevelopmentAppKey(sdkInfo.development?.key)
            .setDevelopmentAppSecret(sdkInfo.development?.secret)
            .setDevelopmentLogLevel(Log.VERBOSE)
            .setProductionAppKey(sdkInfo.production?.key)
            .setProductionAppSecret(sdkInfo.production?.secret)
            .setNotificationChannel(application.getString(R.string.notification_channel_id))
            .setInProduction(true)
            .build()
        UAirship.takeOff(application, options)

        // User notifications are enabled as part of start-up.
        UAirship.shared().pushManager.userNotificationsEnabled = true
    }

    override fun sendTrackerEvent(event: TrackerEvent) {
        val customEvent = CustomEvent
            .Builder(event.name)
            .apply {
                // Each parameter from paramsSimpleMap becomes a property of the custom event.
                event.paramsSimpleMap().forEach {
                    addProperty(it.key, it.value)
                }
            }
            .build()


        UAirship.shared().analytics.addEvent(customEvent as Event)
    }

    override fun sendTrackerTag(tag: TrackerTag) {
        // Only tag.value is added as a channel tag, and apply commits the edit.
        UAirship.shared().channel.editTags()
            .addTag(tag.value)
            .apply()
    }
}
