package com.bralevo.unified.splashscreen.configschooser

import android.content.Intent
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStartTest
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.splashscreen.SplashScreenActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The brand and environment chooser of a test build (the splash opens it when the build's
 * showSelectionScreenFromCI resource says so; here it starts as the splash starts it): it lists the stand-in CDN's
 * brands.json and envs.json, and Start opens the splash with the chosen brand and environment, which opens the lobby
 * with the stand-in games.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigsChooserJobTest {

    @Test
    fun chosenBrandAndEnvironmentLeadToTheLobby() = LobbyStarter.startServers(StandInServers.CDN_PORT, 0, 0).use {
        val chooser = LobbyStarter.start(Intent(RuntimeEnvironment.getApplication(), ConfigsChooserActivity::class.java))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            LobbyStarter.texts(chooser).containsAll(listOf("Stand-in casino", "Loopback"))
        }
        assertTrue(LobbyStarter.describe(chooser), LobbyStarter.texts(chooser).containsAll(listOf("Stand-in casino", "Loopback")))

        LobbyStarter.tap(chooser.window.decorView, "Start")
        val splash = LobbyStarter.followNextActivity(chooser, Duration.ofSeconds(20))
        assertEquals(LobbyStarter.describe(chooser), SplashScreenActivity::class.java, splash?.javaClass)
        val lobby = LobbyStarter.followToLobby(splash!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.texts(lobby).containsAll(LobbyStartTest.GAMES) }
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.texts(lobby).containsAll(LobbyStartTest.GAMES))
    }
}
