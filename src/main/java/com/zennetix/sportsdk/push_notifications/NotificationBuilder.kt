/*
 * Builds and posts a platform notification on API 26 and above from inside its constructor. It is
 * tied to the channel ID given to the superclass and uses the data's custom collapsed and expanded
 * views.
 */
package com.zennetix.sportsdk.push_notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import java.util.Objects

@RequiresApi(Build.VERSION_CODES.O)
class NotificationBuilder(context: Context, data: NotificationData, manager: NotificationManager) : Notification.Builder(context, "custom_notification_channel") {
    /**
     * The random ID from 1000 to 100000 can repeat, in which case a new notification replaces an
     * earlier one.
     */
    private val notificationId = (1000..100000).random()

    init {
        Objects.toString(data)

        setSmallIcon(data.smallIcon)
        // The large icon is a bitmap decoded from the data's resource ID.
        setLargeIcon(BitmapFactory.decodeResource(context.resources, data.largeIcon))
        setContentTitle(data.title)
        setContentText(data.message)
        // A color of 0 leaves the default color.
        if (data.color != 0) setColor(ContextCompat.getColor(context, data.color))
        setStyle(Notification.DecoratedCustomViewStyle())
        setContentIntent(data.intent)
        setCustomContentView(data.collapsedContentView)
        setCustomBigContentView(data.contentView)
        setShowWhen(true)
        setAutoCancel(true)

        // The channel is created right before notify, and Android allows creating an existing
        // channel again.
        manager.createNotificationChannel(PushHandler.getNotificationChannelImportant(context))
        manager.notify(notificationId, build())
    }
}
