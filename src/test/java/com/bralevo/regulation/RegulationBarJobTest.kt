package com.bralevo.regulation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralevo.gameplatform.overlay.view.game.GameRegulationsPanel
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.externalpage.ExternalPageFragment
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The session panel: in the environment whose licensee turns on the server time and the regulation
 * panel (regulated.json), the lobby's bar shows the clock and the regulation label; once a player logs in it shows
 * the server's time in the licensee's time zone (asked from the gateway) and how long the session has run. The
 * lobby's regulation button then opens the player's play summary, the regulation label the regulator's page.
 */
@RunWith(RobolectricTestRunner::class)
class RegulationBarJobTest {

    private fun MainActivity.bar(id: Int): TextView = timeStatusBarView!!.findViewById(id)

    @Test
    fun barShowsServerAndSessionTimeAndItsControlsOpenTheSummaryAndTheRegulator() =
        LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
            val lobby = LobbyStarter.startLobby(servers, "regulated.json") as MainActivity
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { lobby.timeStatusBarView!!.isShown }
            assertTrue("no bar:\n" + LobbyStarter.describe(lobby), lobby.timeStatusBarView!!.isShown)
            assertEquals("Licensed and regulated", lobby.bar(R.id.regulations_label).text.toString())
            assertFalse("a session timer while logged out", lobby.bar(R.id.timer_text_view).isShown)

            // The Slovak summary that follows the login closes itself after its countdown.
            LobbyStarter.logIn(lobby, "player6", "Secret666")
            val userName = lobby.findViewById<View>(R.id.username_field)
            LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { !userName.isShown }
            assertFalse("the login screen stays open:\n" + LobbyStarter.describe(lobby), userName.isShown)

            val serverTime = SimpleDateFormat("HH:mm z", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("Europe/Bratislava") }
            val clock = lobby.bar(R.id.time_textview)
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { clock.text.contains(" ") }
            val now = System.currentTimeMillis()
            assertTrue(clock.text.toString(), clock.text.toString() in listOf(serverTime.format(Date(now)), serverTime.format(Date(now - 60_000))))
            assertEquals("Time", lobby.bar(R.id.time_key_textview).text.toString())
            assertEquals("Session", lobby.bar(R.id.timer_key_textview).text.toString())
            val session = lobby.bar(R.id.timer_text_view)
            assertTrue(session.text.toString(), session.isShown && Regex("^00:0\\d:\\d\\d$").matches(session.text))
            val before = session.text.toString()
            // The session text ticks each second of the looper's clock, which a busy machine runs slower.
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { session.text.toString() > before }
            assertTrue("$before, then ${session.text}", session.text.toString() > before)

            val button = LobbyStarter.pressableWith(lobby, Regex("^Play summary$"))
            assertNotNull("no regulation button:\n" + LobbyStarter.describe(lobby), button)
            assertTrue("${button!!.height} px", button.height >= 48 * button.resources.displayMetrics.density)
            val x = IntArray(2).also { button.getLocationOnScreen(it) }[0]
            assertTrue("the button at $x px from the screen's edge", x >= 8 * button.resources.displayMetrics.density)
            LobbyStarter.press(button!!)
            val summary = LobbyStarter.awaitDialog("Your play so far")!!
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { "EUR" in LobbyStarter.describe(summary) }
            assertTrue(LobbyStarter.describe(summary), "bets 280.00 EUR, wins 192.50 EUR in all" in LobbyStarter.describe(summary))
            LobbyStarter.press(summary, "Continue")
            LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { !summary.isShowing }
            assertFalse("the summary stays open", summary.isShowing)

            LobbyStarter.press(LobbyStarter.pressableWith(lobby, Regex("^Licensed and regulated$"))!!)
            var page: String? = null
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
                page = lobby.supportFragmentManager.fragments.filterIsInstance<ExternalPageFragment>().lastOrNull()
                    ?.arguments?.getString(ExternalPageFragment.KEY_URL)
                page != null
            }
            assertEquals("https://www.standin.example/regulation", page)
        }

    @Test
    fun gamePanelClockRunsAgainWhenThePanelIsAttachedAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val panel = GameRegulationsPanel(activity).apply { setTimeFormat("HH:mm:ss") }
        val clock = panel.findViewById<TextView>(R.id.tvClock)
        content.addView(panel)
        content.removeView(panel)
        LobbyStarter.runLooperUntil(Duration.ofMillis(200)) { false }
        clock.text = ""
        content.addView(panel)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { clock.text.isNotEmpty() }
        assertTrue("the clock stopped", clock.text.isNotEmpty())
    }

    @Test
    fun gamePanelClockThreadEndsWhenThePanelIsDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val before = Thread.getAllStackTraces().keys
        content.addView(GameRegulationsPanel(activity).apply { setTimeFormat("HH:mm:ss") })
        val clockThreads = (Thread.getAllStackTraces().keys - before).filter { it.name.startsWith("pool-") }
        assertEquals(1, clockThreads.size)
        content.removeAllViews()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { clockThreads.none(Thread::isAlive) }
        assertFalse("the detached panel's clock thread still runs", clockThreads.single().isAlive)
    }
}
