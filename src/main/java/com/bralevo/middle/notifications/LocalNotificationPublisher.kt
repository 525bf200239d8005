/*
 * Receives two broadcasts: device boot, which is handed to the application's reboot hook, and a
 * notification action carrying a ready-built Notification, an id and an optional daily time
 * window. The notification is posted only while the app is backgrounded and the current time falls
 * inside the window. Outside the window, an alarm is set that re-sends the same extras at the
 * window's next start. Window times are strings parsed with the supplied SimpleDateFormat pattern,
 * and only their time of day is used. The companion keys tie together what getIntent writes and
 * what processNotification reads.
 */
package com.bralevo.middle.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bralevo.unified.commons.utils.PendingIntentUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Suppress("DEPRECATION", "SpellCheckingInspection")
class LocalNotificationPublisher : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val app = context?.applicationContext as? LocalNotificationsAppInterface
        // If the application does not implement LocalNotificationsAppInterface, app is null and
        // the app counts as backgrounded, so notifications still go through.
        val appIsBackgrounded = app?.isAppBackgrounded() ?: true
        println("LocalNotificationPublisher: appIsBackgrounded: $appIsBackgrounded")

        when {
            Intent.ACTION_BOOT_COMPLETED == intent?.action -> {
                processReboot(app)
            }
            "com.bralevo.action.NOTIFICATION_ACTION" == intent?.action && appIsBackgrounded -> {
                // Any other case falls through the when, including this action arriving while in
                // the foreground, so that broadcast is dropped with no post and no reschedule.
                processNotification(context, intent)
            }
        }
    }

    private fun processNotification(context: Context?, intent: Intent?) {
        println("On Receive Notification:${intent?.action}")
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val notification = intent?.extras?.getParcelable<Notification>(LOCAL_NOTIFICATION)
        // getInt yields 0 when the key is absent but extras exist; id is null only without extras,
        // and every later use falls back to 0 anyway.
        val id = intent?.extras?.getInt(LOCAL_NOTIFICATION_ID)
        val format = intent?.extras?.getString(LOCAL_NOTIFICATION_TIME_RANGE_FORMAT)
        val start = intent?.extras?.getString(LOCAL_NOTIFICATION_TIME_START)
        val end = intent?.extras?.getString(LOCAL_NOTIFICATION_TIME_END)
        // Runs in both branches, so a notification already shown under this id is removed even
        // when the new one is deferred.
        notificationManager?.cancel(id ?: 0)
        // If any of format, start or end is missing, canShowNotification returns true and the
        // notification posts immediately.
        if (canShowNotification(format, start, end)) {
            if (notification != null && notificationManager != null) {
                notificationManager.notify(id ?: 0, notification)
            }
        } else {
            // outside the allowed time range: reschedule for the next start time
            val calendarTime = getRescheduledCalendarTime(format, start)
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            // The request code is the notification id, so each id gets its own PendingIntent slot.
            // On API 19 and later set() is inexact, and the system may deliver somewhat after
            // calendarTime.
            alarmManager?.set(
                AlarmManager.RTC_WAKEUP,
                calendarTime,
                PendingIntent.getBroadcast(
                    context?.applicationContext,
                    id ?: 0,
                    getIntent(context, id, notification, format, start, end),
                    PendingIntentUtils.updateCurrentFlag
                )
            )
        }
    }

    private fun processReboot(app: LocalNotificationsAppInterface?) {
        app?.onDeviceReboot()
    }

    /**
     * Keeps only the time of day from the parsed start and moves it onto today's date. Example
     * with "HH:mm": start "09:00" at 18:00 gives today 09:00, which has passed, so the result is
     * tomorrow 09:00.
     */
    private fun getRescheduledCalendarTime(format: String?, time: String?): Long {
        val currentCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        val date = dateFormat.parse(time)
        calendar.timeInMillis = date.time
        calendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR))
        calendar.set(Calendar.DAY_OF_YEAR, currentCalendar.get(Calendar.DAY_OF_YEAR))
        // The comparison is strict: when now equals the start exactly, the alarm is set for that
        // same instant today.
        if (currentCalendar.after(calendar)) {
            // add one day to start notification tomorrow
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return calendar.timeInMillis
    }

    private fun getIntent(
        context: Context?,
        id: Int?,
        notification: Notification?,
        timeRangeFormat: String?,
        timeStart: String?,
        timeEnd: String?
    ): Intent {
        // Mirrors the extras read in processNotification, so the alarm re-enters the same path and
        // checks the window again when it fires.
        val notificationIntent = Intent(context?.applicationContext, LocalNotificationPublisher::class.java)
        notificationIntent.action = "com.bralevo.action.NOTIFICATION_ACTION"
        notificationIntent.putExtra(LOCAL_NOTIFICATION, notification)
        notificationIntent.putExtra(LOCAL_NOTIFICATION_ID, id ?: 0)
        notificationIntent.putExtra(LOCAL_NOTIFICATION_TIME_RANGE_FORMAT, timeRangeFormat)
        notificationIntent.putExtra(LOCAL_NOTIFICATION_TIME_START, timeStart)
        notificationIntent.putExtra(LOCAL_NOTIFICATION_TIME_END, timeEnd)
        return notificationIntent
    }

    /**
     * Both bounds are exclusive. For 09:00–17:00, 12:00 gives true, while exactly 09:00 or 17:00
     * gives false and leads to a reschedule.
     */
    private fun canShowNotification(format: String?, start: String?, end: String?): Boolean {
        val can: Boolean
        if (format != null && start != null && end != null) {
            val current = Calendar.getInstance()

            val startTime = Calendar.getInstance()
            var dateFormat = SimpleDateFormat(format, Locale.getDefault())
            var dateTime = dateFormat.parse(start)
            startTime.timeInMillis = dateTime.time
            startTime[Calendar.YEAR] = current[Calendar.YEAR]
            startTime[Calendar.DAY_OF_YEAR] = current[Calendar.DAY_OF_YEAR]

            val endTime = Calendar.getInstance()
            dateFormat = SimpleDateFormat(format, Locale.getDefault())
            dateTime = dateFormat.parse(end)
            endTime.timeInMillis = dateTime.time
            endTime[Calendar.YEAR] = current[Calendar.YEAR]
            endTime[Calendar.DAY_OF_YEAR] = current[Calendar.DAY_OF_YEAR]

            // Example: 22:00 to 06:00. At 01:00 the window began at 22:00 yesterday; later in the
            // day it ends at 06:00 tomorrow.
            if (startTime.after(endTime)) {
                // the time range crosses midnight: before its end it began the day before, else it ends on the next day
                if (current.before(endTime)) startTime.add(Calendar.DAY_OF_YEAR, -1) else endTime.add(Calendar.DAY_OF_YEAR, 1)
            }

            can = current.before(endTime) && current.after(startTime)
        } else {
            can = true
        }
        return can
    }

    /**
     * Whoever schedules these broadcasts must put the extras under these exact names, or they read
     * as null or 0 here.
     */
    companion object {
        const val LOCAL_NOTIFICATION: String = "notification_extra"
        const val LOCAL_NOTIFICATION_ID: String = "notification_id"

        const val LOCAL_NOTIFICATION_TIME_RANGE_FORMAT: String = "notification_time_range_format"
        const val LOCAL_NOTIFICATION_TIME_START: String = "notification_time_start"
        const val LOCAL_NOTIFICATION_TIME_END: String = "notification_time_end"
    }
}
