package com.zennetix.sportsdk.push_notifications

import android.app.PendingIntent
import android.widget.RemoteViews

/**
 * What one notification shows; the icons and color are resource ids, color 0 meaning none.
 */
data class NotificationData(
    val smallIcon: Int,
    val largeIcon: Int,
    val title: String?,
    val message: String?,
    val intent: PendingIntent?,
    val color: Int,
    val collapsedContentView: RemoteViews?,
    val contentView: RemoteViews?
)
