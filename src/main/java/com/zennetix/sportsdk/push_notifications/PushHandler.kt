package com.zennetix.sportsdk.push_notifications

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.zennetix.sportsdk.R
import com.zennetix.sportsdk.SDK
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.utils.Keys

/**
 * Starts the customer's push provider for a config; gives the notification channels of the pushes.
 */
class PushHandler private constructor(private val config: Config) {

    fun createPushSupplier(application: Application) {
        SDK.pushProvider.createPushSupplier(application, config)
    }

    companion object {
        private var instance: PushHandler? = null

        /**
         * One handler per config; a new config replaces the handler.
         */
        fun getInstance(application: Application, config: Config): PushHandler =
            instance?.takeIf { it.config == config } ?: PushHandler(config).also { instance = it }

        fun getNotificationChannelName(context: Context): String =
            context.getString(R.string.push_notification_channel_regular)

        @RequiresApi(Build.VERSION_CODES.O)
        fun getNotificationChannelRegular(context: Context): NotificationChannel =
            NotificationChannel(
                Keys.PushNotification.NotificationChannelRegular,
                getNotificationChannelName(context),
                NotificationManager.IMPORTANCE_DEFAULT
            )

        @RequiresApi(Build.VERSION_CODES.O)
        fun getNotificationChannelImportant(context: Context): NotificationChannel =
            NotificationChannel(
                Keys.PushNotification.NotificationChannel,
                context.getString(R.string.push_notification_channel_important),
                NotificationManager.IMPORTANCE_HIGH
            )
    }
}
