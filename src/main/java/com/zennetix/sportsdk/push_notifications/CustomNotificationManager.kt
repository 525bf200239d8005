/*
 * Gets the system NotificationManager and posts one notification from NotificationData.
 * Constructing the builder posts it: NotificationBuilder on API 26 and above,
 * LegacyNotificationBuilder below.
 */
package com.zennetix.sportsdk.push_notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build

class CustomNotificationManager {
    companion object {
        fun createManagerAndNotify(context: Context, data: NotificationData) {
            val nm =  context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationBuilder(context, data, nm)
            } else {
                LegacyNotificationBuilder(context, data, nm)
            }
        }
    }
}
