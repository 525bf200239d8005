/*
 * Gives Java callers a static factory that returns a new platform
 * Notification.DecoratedCustomViewStyle on each call.
 */
package com.zennetix.sportsdk.push_notifications

import android.app.Notification

object NotificationBuilderExternalSyntheticApiModelOutline2 {
    @JvmStatic
    fun android_app_Notification_DecoratedCustomViewStyle(): Notification.DecoratedCustomViewStyle {
        return Notification.DecoratedCustomViewStyle()
    }
}
