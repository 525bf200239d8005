package com.bralevo.unified.splashscreen.certification_screen

import android.content.Intent
import android.widget.EditText
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStartTest
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.splashscreen.SplashScreenActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The certification code screen of a test build (the splash opens it when the build's
 * showCertificationScreenFromCI resource says so; here it starts as the splash starts it): a code the stand-in CDN's
 * certificates.json does not hold shows the error, its code 1234 opens the splash with that code's configuration,
 * environment and content, and the splash the lobby with the stand-in games.
 */
@RunWith(RobolectricTestRunner::class)
class CertificationJobTest {

    @Test
    fun theStandInCodeLeadsToTheLobby() = LobbyStarter.startServers(StandInServers.CDN_PORT, 0, 0).use {
        val screen = LobbyStarter.start(Intent(RuntimeEnvironment.getApplication(), CertificationActivity::class.java))
        val code = screen.findViewById<EditText>(R.id.code_input_field)
        val error = "No configuration has this code."
        // The cursor takes the code's dark colour (@null): the theme's amber one does not read on the white screen.
        assertNull(code.textCursorDrawable)

        LobbyStarter.type(code, "0000")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            LobbyStarter.tap(screen.window.decorView, "Proceed")
            LobbyStarter.findText(screen.window.decorView, error) != null
        }
        assertTrue(LobbyStarter.describe(screen), LobbyStarter.findText(screen.window.decorView, error) != null)

        LobbyStarter.type(code, "1234")
        // The certificates file loads as the screen opens; the code is checked against it once it has.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            LobbyStarter.tap(screen.window.decorView, "Proceed")
            shadowOf(screen).peekNextStartedActivity() != null
        }
        val splash = LobbyStarter.followNextActivity(screen, Duration.ofSeconds(20))
        assertEquals(LobbyStarter.describe(screen), SplashScreenActivity::class.java, splash?.javaClass)
        val lobby = LobbyStarter.followToLobby(splash!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.texts(lobby).containsAll(LobbyStartTest.GAMES) }
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.texts(lobby).containsAll(LobbyStartTest.GAMES))
    }
}
