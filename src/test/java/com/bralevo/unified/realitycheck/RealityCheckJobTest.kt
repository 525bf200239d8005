package com.bralevo.unified.realitycheck

import com.bralevo.middle.userservice.LoginState
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 43, reality check: a player the gateway checks every few seconds (players.json) gets the check in the lobby with
 * both of the first commit's actions; "continue" (reset) keeps the player in and the gateway checks again later, "stop"
 * (stopgaming) ends the session and logs the player out.
 */
@RunWith(RobolectricTestRunner::class)
class RealityCheckJobTest {

    @Test
    fun continueKeepsThePlayerPlayingAndStopLogsOut() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        val userService = (lobby.application as LobbyApplication).middleLayer.userService
        LobbyStarter.logIn(lobby, "player5", "Secret555")

        val first = LobbyStarter.awaitDialog("You have been playing for", Duration.ofSeconds(30))
        assertNotNull("no reality check:\n" + LobbyStarter.describe(lobby), first)
        val shown = LobbyStarter.describe(first!!)
        assertTrue(shown, "Continue playing" in shown && "Stop playing" in shown)
        LobbyStarter.press(first, "Continue playing")

        val second = LobbyStarter.awaitDialog("You have been playing for", Duration.ofSeconds(15), first)
        assertNotNull("the gateway did not check again after continue", second)
        assertFalse(first.isShowing)
        assertTrue(userService.userState.isLoggedIn)

        // Stop ends the session at the gateway, which pushes its logout, and the app logs out (finishing a
        // server-pushed logout is the account issue's: the app may still be logging out).
        LobbyStarter.press(second!!, "Stop playing")
        val out = setOf(LoginState.LoggingOut, LoginState.LoggedOut)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(15)) { userService.latestLoginEvent.loginState in out && !second.isShowing }
        assertTrue("stop did not log out: ${userService.latestLoginEvent.loginState}", userService.latestLoginEvent.loginState in out)
        assertFalse(second.isShowing)
    }
}
