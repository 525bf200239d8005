package com.bralevo.unified.messaging

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.bralevo.middle.notifications.LocalNotificationPublisher
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.lorsatro.android.framework.LorsaTro
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Engagement, from the lobby the start command opens, on the stand-in data: the brand's local notification when
 * the app goes to the background, the rate dialog when the back office sets the player's rating tag, the loyalty
 * client's sign-in with the player's loyalty currencies, the licensee's survey for a player whose tags invite to it.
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

    /** A notification window across midnight (22:00 to 06:00) lets the notification show at 01:00. */
    @Test
    fun notificationShowsInTheEarlyMorningPartOfAWindowAcrossMidnight() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        LobbyStarter.startLobby(servers)
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        val intent = shadowOf(alarm.operation).savedIntent
            .putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_RANGE_FORMAT, "HH:mm")
            .putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_START, "22:00")
            .putExtra(LocalNotificationPublisher.LOCAL_NOTIFICATION_TIME_END, "06:00")
        val zone = TimeZone.getDefault()
        // The device's clock reads 01:00.
        val day = TimeUnit.DAYS.toMillis(1)
        val offset = (TimeUnit.HOURS.toMillis(1) - System.currentTimeMillis() % day).let { if (it < -day / 2) it + day else it }
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "01:00"))
        try {
            LocalNotificationPublisher().onReceive(app, intent)
        } finally {
            TimeZone.setDefault(zone)
        }
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("comeback".hashCode())
        assertEquals("We miss you", shadowOf(shown).contentTitle)
    }

    /** The rating tag set during the session shows the rate dialog; five stars lead to the store review. */
    @Test
    fun ratingTagShowsTheRateDialogAndFiveStarsOpenTheStore() = withLoggedInLobby("rater1", "Rater1234") { _, lobby ->
        val dialog = awaitDialog("Enjoying the casino?")
        LobbyStarter.press(LobbyStarter.findClickable(dialog.window!!.decorView, Regex("^5$"))!!)
        val review = awaitDialog("Would you write a review in the store?")
        LobbyStarter.press(LobbyStarter.findClickable(review.window!!.decorView, Regex("^Write a review$"))!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { shadowOf(lobby).peekNextStartedActivity() != null }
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

    /**
     * The survey the licensee's Qualtrics intercept offers (its SDK config admits players tagged NPS_Invited) shows
     * after the login's messages; taking it opens the intercept's survey page over the lobby.
     */
    @Test
    fun invitedPlayerGetsTheSurveyAndTakingItOpensTheSurveyPage() = withLoggedInLobby("survey1", "Survey1234") { servers, lobby ->
        val survey = awaitDialog("Would you take a short survey about the casino?")
        LobbyStarter.press(survey, "Take the survey")
        var page: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            page = lobby.supportFragmentManager.fragments.filterIsInstance<ExternalPageFragment>().lastOrNull()
                ?.arguments?.getString(ExternalPageFragment.KEY_URL)
            page != null
        }
        assertEquals(servers.loadPhpUrl().replace("load.php", "qualtrics/survey.html"), page)
    }
}
