package com.bralevo.middle.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.LocalNotificationsConfig
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Local notifications: when the app goes to the background each configured notification is scheduled its trigger's
 * hours ahead; when the alarm fires while the app is still in the background the notification is shown, and coming
 * back to the foreground cancels what is still scheduled.
 */
@RunWith(RobolectricTestRunner::class)
class LocalNotificationsTest {

    @Test
    fun backgroundSchedulesTheConfiguredNotificationAndItsAlarmShowsIt() {
        val app = RuntimeEnvironment.getApplication() as LobbyApplication
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use {
            app.middleLayer.repository.configs = StandInConfigs.load(it).copy(localNotifications = ConfigJsonParser.fromJson<LocalNotificationsConfig>(
                """{"notifications":[{"id":"comeback","title":"Come back","trigger":{"type":"not_played_for","value":"2"}}]}"""))
        }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        app.onAppBackgrounded()
        val alarm = alarms.scheduledAlarms.single()
        val ahead = alarm.triggerAtTime - System.currentTimeMillis()
        assertTrue("$ahead ms", ahead in TimeUnit.MINUTES.toMillis(119)..TimeUnit.HOURS.toMillis(2))

        LocalNotificationPublisher().onReceive(app, shadowOf(alarm.operation).savedIntent)
        assertNotNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("comeback".hashCode()))

        app.onAppForegrounded()
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
