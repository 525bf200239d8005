package com.bralevo.middle.features.velvetec

import android.app.Activity
import android.app.Dialog
import android.app.Instrumentation
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.multiple.MultipleGamesActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The geolocation check before real-money play, with the licensee's VelveTec regulation on (stubs/server-data):
 * a player logs in from the lobby, which runs the check (the device's location fix, PAS's transaction, the geopacket
 * that the VelveTec client gets from the geolocation stand-in, PAS's verdict on it), then taps a game's tile, which
 * launches the game for real money and checks again. The device stands in Valletta, within PAS's geolocation area,
 * unless a test moves it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GeolocationCheckJobTest {

    private val device = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))

    @Test
    fun withinTheAreaTheCheckPassesAndTheRealMoneyGameOpens() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use {
        val lobby = logInFromTheLobby(it)
        LobbyStarter.closeMessages(LobbyStarter.PLAYER1_MESSAGES)
        // Frames wait for the clock, as a display's vsync does: by default Robolectric runs each requested frame at once
        // and moves the clock on by one, so the games screen's indeterminate progress bar, drawn, would run its 3.6 s of
        // animation within the screen's start, and the 1 s "Location verified" bar would come and go before a first look.
        ShadowChoreographer.setPaused(true)
        val games = launch(lobby, "Gem Rush")
        // Shown and faded in (the bar's frame starts at alpha 0).
        val passed = LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            LobbyStarter.findText(games, "Location verified")?.let { bar -> generateSequence<View>(bar) { it.parent as? View }.all { it.alpha == 1f } } == true
        }
        assertNotNull("the check did not pass:\n" + LobbyStarter.describe(games) + shownDialogs(), passed)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(2)) { false }
        assertFalse("the game is blocked", games.findViewById<View>(R.id.block_ui_view).isShown)
        assertFalse(games.isFinishing)
        assertNull(games.supportFragmentManager.findFragmentByTag("VelveTecDialog"))
        assertTrue("no game shows", games.supportFragmentManager.fragments.any { it.isVisible })
    }

    @Test
    fun aCheckRunWhileTheAppIsAwayLeavesLaterChecksWorking() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use {
        val lobby = logInFromTheLobby(it)
        LobbyStarter.closeMessages(LobbyStarter.PLAYER1_MESSAGES)
        val velveTec = (lobby.application as LobbyApplication).middleLayer.velveTecHelper
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { !velveTec.isVelveTecInProgress() }
        // The player leaves the app as a check starts (the one a game's launch runs) and comes back once it has ended.
        Instrumentation().callActivityOnPause(lobby)
        velveTec.checkVelveTec()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { !velveTec.isVelveTecInProgress() }
        Instrumentation().callActivityOnResume(lobby)
        // The next launch's check passes as before.
        ShadowChoreographer.setPaused(true)
        val games = launch(lobby, "Gem Rush")
        val passed = LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.findText(games, "Location verified") != null }
        assertNotNull("the launch's check shows nothing:\n" + LobbyStarter.describe(games) + shownDialogs(), passed)
    }

    @Test
    fun outsideTheAreaTheAppShowsItsLocationErrorAndTheGameDoesNotOpen() =
        LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use {
            device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5072; longitude = -0.1276 })
            val lobby = logInFromTheLobby(it)
            awaitDialog(lobby, OUT_OF_AREA)
            // The login's messages may come before or after the error: each is closed (Close comes first) top first.
            LobbyStarter.closeMessages(LobbyStarter.PLAYER1_MESSAGES + OUT_OF_AREA)

            // The launch checks again: the games screen shows the error, and its Close closes that screen.
            val games = launch(lobby, "Gem Rush")
            LobbyStarter.press(awaitDialog(games, OUT_OF_AREA), "Close")
            assertTrue("the game stays open", games.isFinishing)
        }

    @Test
    fun withLocationServicesOffTheAppAsksToTurnThemOn() {
        LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use {
            device.setLocationEnabled(false)
            awaitDialog(logInFromTheLobby(it), "Turn on location services to play for real money.")
        }
    }

    /** Logs player1 in from the lobby's login control; returns the lobby once the login screen has closed. */
    private fun logInFromTheLobby(servers: StandInServers): Activity = LobbyStarter.startLobby(servers).also { lobby ->
        LobbyStarter.logIn(lobby, "player1", "Secret123")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { lobby.findViewById<View>(R.id.username_field)?.isShown != true }
    }

    /** Taps the game's tile (a second apart, as the tile ignores quicker taps) and starts the games screen it opens. */
    private fun launch(lobby: Activity, title: String): MultipleGamesActivity {
        var lastTap = 0L
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            if (SystemClock.elapsedRealtime() - lastTap > 1000) {
                LobbyStarter.findTile(lobby, title)?.let { LobbyStarter.press(it) }
                lastTap = SystemClock.elapsedRealtime()
            }
            shadowOf(lobby).peekNextStartedActivity() != null
        }
        val started = shadowOf(lobby).nextStartedActivity
        assertNotNull("the tap opened no screen:\n" + LobbyStarter.describe(lobby) + shownDialogs(), started)
        assertTrue(started.getParcelableExtra<LaunchGameParams>("gameParamsResult")!!.isRealMode)
        return LobbyStarter.start(started) as MultipleGamesActivity
    }

    /** The app's VelveTec dialog on [screen], once it shows [text] (within 20 s). */
    private fun awaitDialog(screen: Activity, text: String): Dialog {
        var dialog: Dialog? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            dialog = ((screen as FragmentActivity).supportFragmentManager.findFragmentByTag("VelveTecDialog") as DialogFragment?)
                ?.dialog?.takeIf { it.isShowing && text in LobbyStarter.describe(it) }
            dialog != null
        }
        assertNotNull("no dialog shows \"$text\":\n" + LobbyStarter.describe(screen) + shownDialogs(), dialog)
        return dialog!!
    }

    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString("") { LobbyStarter.describe(it) }

    companion object {
        const val OUT_OF_AREA = "Real-money play is not available where you are."
    }
}
