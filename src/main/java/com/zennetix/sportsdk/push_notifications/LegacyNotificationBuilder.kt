/*
 * Builds and posts a compat notification entirely inside its constructor, so creating an instance
 * is what shows it.
 */
package com.zennetix.sportsdk.push_notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

class LegacyNotificationBuilder(context: Context, data: NotificationData, manager: NotificationManager) : @Suppress("DEPRECATION") NotificationCompat.Builder(context) {
    /**
     * The ID is drawn at random from 1000 to 100000 inclusive. Two notifications can draw the same
     * ID, and the later one then replaces the earlier.
     */
    private val notificationId = (1000..100000).random()

    init {
        setSmallIcon(data.smallIcon)
        setContentTitle(data.title)
        setContentText(data.message)
        setContentIntent(data.intent)
        // A color of 0 means none is set; otherwise it is a color resource ID.
        if (data.color != 0) setColor(ContextCompat.getColor(context, data.color))
        setShowWhen(true)
        setAutoCancel(true)

        // Below API 26 the data's custom collapsed and expanded views are used. From API 26 on,
        // only a big-text style with the message is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setStyle(@Suppress("DEPRECATION") NotificationCompat.DecoratedCustomViewStyle())
            setCustomContentView(data.collapsedContentView)
            setCustomBigContentView(data.contentView)
        } else {
            setStyle(NotificationCompat.BigTextStyle().bigText(data.message))
        }

        // build() runs last so that every setter above is included.
        manager.notify(notificationId, build())
    }
}
