package com.bralevo.unified.messaging

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.bralevo.middle.notifications.LocalNotificationPublisher
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.lorsatro.android.framework.LorsaTro
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 52 and 53 from the lobby the start command opens, on the stand-in data: the brand's local notification when
 * the app goes to the background, the rate dialog when the back office sets the player's rating tag, the loyalty
 * client's sign-in with the player's loyalty currencies.
 */
@RunWith(RobolectricTestRunner::class)
class EngagementJobTest {

    private val app get() = RuntimeEnvironment.getApplication() as LobbyApplication

    /**
     * Leaving the lobby (the process lifecycle's stop, as the device reports it) schedules the brand's come-back
     * notification its 48 hours ahead; the alarm shows it, and coming back cancels what is still scheduled.
     */
    @Test
    fun backgroundSchedulesTheComeBackNotification() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        LobbyStarter.startLobby(servers)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP)
        val alarm = alarms.scheduledAlarms.single()
        val ahead = alarm.triggerAtTime - System.currentTimeMillis()
        assertTrue("$ahead ms", ahead in TimeUnit.HOURS.toMillis(47)..TimeUnit.HOURS.toMillis(48))

        LocalNotificationPublisher().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("comeback".hashCode())
        assertEquals("We miss you", shadowOf(shown).contentTitle)

        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    /** The rating tag set during the session shows the rate dialog; five stars lead to the store review. */
    @Test
    fun ratingTagShowsTheRateDialogAndFiveStarsOpenTheStore() = withLoggedInLobby("rater1", "Rater1234") { _, lobby ->
        val dialog = awaitDialog("Enjoying the casino?")
        LobbyStarter.findClickable(dialog.window!!.decorView, Regex("^5$"))!!.performClick()
        val review = awaitDialog("Would you write a review in the store?")
        LobbyStarter.findClickable(review.window!!.decorView, Regex("^Write a review$"))!!.performClick()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { shadowOf(lobby).peekNextStartedActivity() != null }
        assertEquals("market://details?id=${app.packageName}", shadowOf(lobby).nextStartedActivity?.dataString)
    }

    /** On login the loyalty client signs the player in on the loyalty server and shows the player's coins. */
    @Test
    fun loyaltyClientConnectsWithThePlayersCoins() = withLoggedInLobby("inbox1", "Inbox1234") { _, _ ->
        val balances = app.middleLayer.loyaltyImpl.getBalanceStateFlow()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { balances.value["sdk:lorsaTro:coins"] != null }
        assertTrue(LorsaTro.isAuthenticated())
        assertEquals("150", balances.value["sdk:lorsaTro:coins"]?.formattedValue)
    }
}
