/*
 * Schedules configured local notifications as AlarmManager broadcasts while the app is in the
 * background, and cancels them when it returns. On going to background it schedules from the
 * repository's live config when that is initialized, otherwise from the JSON copy that saveConfig
 * stored in private preferences; a reboot also uses that copy. Each alarm carries a prebuilt
 * Notification to LocalNotificationPublisher, and its ID is added to a string set in preferences.
 * cancelAll walks that set to rebuild matching PendingIntents and cancel them, so the preference
 * paths only find something after saveConfig has run once.
 */
package com.bralevo.middle.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bralevo.middle.R
import com.bralevo.middle.data.Repository
import com.bralevo.middle.model.config.LocalNotification
import com.bralevo.middle.model.config.LocalNotificationsConfig
import com.bralevo.middle.model.config.NotificationType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.utils.PendingIntentUtils
import com.bralevo.unified.utils.Logger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Default implementation of the [INotificationManager]
 */
class LocalNotificationManagerImpl(val context: Context, val repository: Repository) : INotificationManager {
    private val mAlarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val mNotificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val channelId = context.getString(R.string.notification_channel_id)

    /**
     * Creates the channel that builders on Android O and above post to; any failure here is only
     * logged.
     */
    init {
        try {
            // for Android Oreo and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = context.getString(R.string.notification_channel_name)
                val description = context.getString(R.string.notification_channel_description)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(channelId, name, importance)
                channel.description = description
                mNotificationManager.createNotificationChannel(channel)
            }
        } catch (e: Throwable) {
            Logger.w("createNotificationChannel", e.localizedMessage)
        }
    }

    /**
     * The preference fallback covers cases where the casino config is not initialized or has no
     * notification section.
     */
    override fun onAppBackgrounded() {
        if (repository.isCasinoConfigInitialized && repository.configs.localNotifications != null) {
            scheduleNotifications()
        } else {
            scheduleNotificationsFromPreferences()
        }
    }

    /**
     * Clearing every recorded alarm here means notifications only fire while the app stays in the
     * background.
     */
    override fun onAppForegrounded() {
        cancelAll()
    }

    override fun saveConfig() {
        // Nothing is written when the repository has no notifications config, so an earlier saved
        // copy is kept.
        val config = repository.configs.localNotifications ?: return
        mPrefs.edit()
            .putString(CONFIG_KEY, Gson().toJson(config))
            .apply()
    }

    /**
     * AlarmManager alarms do not survive a reboot, so they are rebuilt here from the saved copy
     * rather than from the repository.
     */
    override fun onDeviceReboot() {
        println("LocalNotificationManagerImpl onDeviceReboot")
        scheduleNotificationsFromPreferences()
    }

    private fun scheduleNotificationsFromPreferences() {
        // With nothing saved, the "{}" default parses to a config whose list is null, so nothing
        // is scheduled.
        val config = Gson().fromJson(mPrefs.getString(CONFIG_KEY, "{}"), LocalNotificationsConfig::class.java)
        println("Saved Config: $config")
        if (config != null) {
            config.localNotifications?.forEach {
                scheduleNotification(it, config.timeRangeFormat, config.dateFormat, config.androidSmallIconColor)
            }
        }
    }

    private fun scheduleNotifications() {
        val config = repository.configs.localNotifications ?: return

        config.localNotifications?.forEach {
            scheduleNotification(it, config.timeRangeFormat, config.dateFormat, config.androidSmallIconColor)
        }
    }

    /**
     * Computes the trigger time, skips times already past, then sets an RTC_WAKEUP alarm and
     * records the ID. Any exception, such as an unparsable date or a missing or non-numeric
     * trigger value, drops only this notification and leaves its ID unrecorded.
     */
    private fun scheduleNotification(notification: LocalNotification, timeRangeFormat: String?, dateFormat: String?, color: String?) {
        try {
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()

            // Schedule according date format
            if (NotificationType.EXACT_TIME == notification.type) {
                val dateFormatter: DateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
                calendar.timeInMillis = dateFormatter.parse(notification.trigger?.value).time
                println("timeInMillis for exact Date: ${calendar.timeInMillis}")
            } else {
                // Schedule ahead by hours
                calendar.add(Calendar.HOUR_OF_DAY, notification.trigger?.value!!.toInt())
            }

            // Compared against a fresh "now", so an exact date already gone, or a negative hour
            // offset, is skipped.
            if (Calendar.getInstance().after(calendar)) {
                println("Skip notification as it is in the past already: ${notification.id}")
                return
            }

            // The alarm's PendingIntent holds the built Notification plus the time range extras.
            // It is keyed by the ID's hash so that cancelAll can reproduce it.
            val androidNotification: Notification = buildAndroidNotification(notification, color)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)?.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, getIntent(notification.id, androidNotification, timeRangeFormat, notification))
            saveScheduledNotificationId(notification.id)
        } catch (e: Exception) {
            println("Exception while scheduling notification")
        }
    }

    private fun buildAndroidNotification(notification: LocalNotification, color: String?): Notification {
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.notification_icon)

        val emptyDeepLink = "${context.packageName}.notification://"
        val deepLink: String = notification.actionData?.let { if (it.contains("://")) it else "$emptyDeepLink$it" } ?: emptyDeepLink
        println("Action: $deepLink")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(deepLink)
            putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_ID, notification.id)
            putExtra("isExternalDeepLinkSource", false)
        }

        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
        }

        // The title falls back to the translated description, and the text falls back to an empty
        // string. The ID's hash as request code gives each notification its own content
        // PendingIntent.
        builder.setSmallIcon(R.drawable.status_bar_icon)
            .setLargeIcon(largeIcon)
            .setContentTitle(notification.title?.let { I18N.get(it) } ?: notification.description?.let { I18N.get(it) })
            .setContentText(notification.description?.let { I18N.get(it) } ?: "")
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.description?.let { I18N.get(it) }))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    notification.id.hashCode(),
                    intent,
                    PendingIntentUtils.updateCurrentFlag
                )
            )
            .setAutoCancel(true)

        // A config color string goes through Color.parseColor, and a null one uses the app's color
        // resource. An invalid string throws, and the notification is then built without a color.
        try {
            builder.setColor(color?.let {
                Color.parseColor(it)
            } ?: ContextCompat.getColor(context, R.color.color_notification))
        } catch (e: Exception) {
            println("android_small_icon_color is not set in configs")
        }
        return builder.build()
    }

    private fun saveScheduledNotificationId(id: String) {
        // Copy the stored set, as the instance returned by SharedPreferences must not be modified
        val newID = mPrefs.getStringSet(SCHEDULED_IDS_KEY, LinkedHashSet<String>())?.let { LinkedHashSet(it) }

        newID?.add(id)
        mPrefs.edit().putStringSet(SCHEDULED_IDS_KEY, newID).apply()
    }

    /**
     * The PendingIntents are rebuilt from the ID alone. PendingIntent matching ignores extras and
     * compares request code, action and target, so these match the ones set during scheduling.
     */
    private fun cancelAll() {
        val scheduledIDs = mPrefs.getStringSet(SCHEDULED_IDS_KEY, LinkedHashSet<String>())?.let { LinkedHashSet(it) }

        scheduledIDs?.let {
            for (scheduledID in it) {
                mAlarmManager.cancel(getIntent(scheduledID))
            }
        }

        // This clears a copy of the stored set, as the instance SharedPreferences returned must not
        // be modified.
        scheduledIDs?.clear()
        mPrefs.edit().putStringSet(SCHEDULED_IDS_KEY, scheduledIDs).apply()
    }

    /**
     * The broadcast's identity comes from the fixed action, the publisher class and
     * notificationId.hashCode() as request code, so IDs with equal hashes map to the same
     * PendingIntent.
     */
    private fun getIntent(
        notificationId: String,
        notification: Parcelable? = null,
        timeRangeFormat: String? = null,
        localNotification: LocalNotification? = null
    ): PendingIntent {
        val notificationIntent = Intent(context.applicationContext, LocalNotificationPublisher::class.java)
        notificationIntent.action = "com.bralevo.action.NOTIFICATION_ACTION"
        notificationIntent.putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION, notification)
        notificationIntent.putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_ID, notificationId.hashCode())
        // Time range extras are added only when a LocalNotification is passed, which happens on
        // the scheduling path and not during cancellation.
        localNotification?.let {
            notificationIntent.putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_RANGE_FORMAT, timeRangeFormat)
            notificationIntent.putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_START, it.timeRange?.timeStart)
            notificationIntent.putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_END, it.timeRange?.timeEnd)
        }
        return PendingIntent.getBroadcast(context.applicationContext, notificationId.hashCode(), notificationIntent, PendingIntentUtils.updateCurrentFlag)
    }

    companion object {
        const val PREFS_NAME = "local_notification_manager_prefs"
        const val SCHEDULED_IDS_KEY = "local_notification_manager_scheduled_ids"
        const val CONFIG_KEY = "local_notification_manager_config"
    }
}
