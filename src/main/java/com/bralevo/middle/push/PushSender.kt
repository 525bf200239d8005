/*
 * Builds and posts a system notification from a PushMessage on the IO dispatcher. sendNotification
 * copies payload data into the supplied intent and resolves title, sound, large icon and LED
 * color, each with a fallback. It wraps the intent in a PendingIntent and, on Android O and later,
 * registers the channel named by string resources before building. loadBitmap is the only network
 * step, fetching the large icon, and the app icon is used when it yields nothing.
 */
package com.bralevo.middle.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bralevo.middle.R
import com.bralevo.unified.commons.utils.PendingIntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class PushSender(val context: Context) {

    private val channelId = context.getString(R.string.notification_channel_id)

    private val channelName = context.getString(R.string.notification_channel_name)

    private val channelDescription = context.getString(R.string.notification_channel_description)

    private val importance = NotificationManager.IMPORTANCE_DEFAULT

    private val packageName = context.packageName

    /**
     * An IOException from connecting or reading yields null, and decodeStream also returns null
     * for undecodable data, so callers treat null as no icon.
     */
    private suspend fun loadBitmap(imageUrl: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val inputStream: InputStream = connection.inputStream
                return@withContext inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            null
        }
    }

    suspend fun sendNotification(pushMessage: PushMessage, data: Map<String, String>?, intent: Intent) {
        withContext(Dispatchers.IO) {
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // Payload entries go in first, so a data key equal to NOTIFICATION_MESSAGE is
            // overwritten by the message on the next line.
            data?.forEach { (key, value) -> intent.putExtra(key, value) }

            intent.putExtra(NOTIFICATION_MESSAGE, pushMessage.message)
            val title = pushMessage.title ?: context.getString(context.applicationInfo.labelRes)

            var soundId: Int
            val soundName = pushMessage.soundId
            // A name such as "chime" is looked up as raw/chime in this package; getIdentifier
            // returns 0 when no such resource exists, the same value a null or empty name gets.
            soundId = if (soundName != null && !soundName.isEmpty()) {
                context.resources.getIdentifier("raw/" + pushMessage.soundId, null, packageName)
            } else {
                0
            }

            val alarmSound = if (soundId != 0)
                Uri.parse("android.resource://$packageName/$soundId")
            else
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // An empty url and a failed download both fall through the elvis to the application
            // icon decoded from resources.
            val largeIcon = pushMessage.iconUrl?.let {
                if (!it.isEmpty()) loadBitmap(it) else null
            } ?: context.resources.run {
                BitmapFactory.decodeResource(this, context.applicationInfo.icon)
            }

            var ledColor: Int = 0
            // Null, empty or unparseable strings all leave ledColor at 0, which later means no
            // lights; "#FF0000" parses to 0xFFFF0000.
            pushMessage.ledColor?.let {
                if (it.isEmpty()) {
                    ledColor = 0
                } else {
                    try {
                        ledColor = Color.parseColor(it)
                    } catch (ex: IllegalArgumentException) {
                    }
                }
            }

            // Taking the request code from the intent's hash code keeps different pushes from
            // sharing one request code, so their PendingIntents are less likely to be matched as
            // one.
            val pendingIntent = PendingIntent.getActivity(
                context,
                intent.hashCode(),
                intent,
                PendingIntentUtils.oneShotFlag
            )

            val notificationBuilder: NotificationCompat.Builder
            // Built as a chain: the style's own apply(builder) member would take a trailing lambda.
            val bigTextStyle = NotificationCompat.BigTextStyle()
                .bigText(pushMessage.message)
                .setBigContentTitle(title)
            // From Android O a notification needs a channel, so it is created here (an existing id
            // is not duplicated) and its id passed to the builder; older versions use the
            // channel-less builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    channelId, channelName,
                    importance
                )
                notificationChannel.description = channelDescription
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.BLUE

                notificationManager.createNotificationChannel(notificationChannel)
                notificationBuilder = NotificationCompat.Builder(context, channelId)
            } else {
                notificationBuilder = NotificationCompat.Builder(context)
            }

            notificationBuilder.setContentTitle(title)
                .setContentText(pushMessage.message)
                .setSmallIcon(R.drawable.status_bar_icon)
                .setLargeIcon(largeIcon)
                .setSound(alarmSound)
                .setStyle(bigTextStyle)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

            // A failure to read the color resource is only printed, leaving the small icon
            // untinted by the app.
            try {
                val smallIconColor = ContextCompat.getColor(context, R.color.color_notification)
                notificationBuilder.setColor(smallIconColor)
            } catch (ex: Exception) {
                println("android_small_icon_color is not set in configs")
            }

            if (ledColor != 0) {
                // For "#FF0000" the LED shows red, lit 1000 ms and dark 3000 ms per cycle.
                notificationBuilder.setLights(ledColor, 1000, 3000)
            }

            if (pushMessage.extraVibration) {
                notificationBuilder.setVibrate(vibratePattern)
            }

            val notification = notificationBuilder.build()
            // The id comes from the notification's hash code rather than a constant, so successive
            // pushes normally appear side by side instead of replacing one another.
            notificationManager.notify(notification.hashCode(), notification)
        }
    }

    companion object {
        /**
         * The first entry is the initial delay before vibrating, the second how long the
         * vibration lasts.
         */
        private val vibratePattern = longArrayOf(1000, 1000)

        const val NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE"
    }
}
