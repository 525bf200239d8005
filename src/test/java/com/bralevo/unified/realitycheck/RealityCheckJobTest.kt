package com.bralevo.unified.realitycheck

import com.bralevo.middle.userservice.LoginState
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.login.LoginScreens
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Reality check: a player the gateway checks every few seconds (players.json) gets the check in the lobby with
 * both of its actions; "continue" (reset) keeps the player in and the gateway checks again later, "stop"
 * (stopgaming) ends the session and logs the player out; once the player logs out from the menu, no check comes.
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

        // Stop ends the session at the gateway, which pushes its logout, and the app logs out (it may still be
        // logging out).
        LobbyStarter.press(second!!, "Stop playing")
        val out = setOf(LoginState.LoggingOut, LoginState.LoggedOut)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(15)) { userService.latestLoginEvent.loginState in out && !second.isShowing }
        assertTrue("stop did not log out: ${userService.latestLoginEvent.loginState}", userService.latestLoginEvent.loginState in out)
        assertFalse(second.isShowing)
    }

    @Test
    fun noRealityCheckOnceLoggedOut() = LoginScreens().use { s ->
        assertTrue("player5 was not logged in", s.logInFromLobby("player5", "Secret555"))
        // On the menu's way to the logout the player answers each check that comes over it (one 3 s after the login and
        // after each answer; a busy machine takes longer on the way).
        val check = "You have been playing for"
        val confirmation = s.logOutFromTheMenu { s.shownDialogs(check).forEach { LobbyStarter.press(it, "Continue playing") } }
        assertNotNull("no logout confirmation:\n" + LobbyStarter.describe(s.lobby), confirmation)
        LobbyStarter.press(confirmation!!, I18N["LOBBY_MENU_LOGOUT"])
        assertTrue("not logged out", s.waitFor(20) { !s.userService.userState.isLoggedIn })

        val shown = ShadowDialog.getShownDialogs().size
        s.waitFor(8) { false }
        val checks = ShadowDialog.getShownDialogs().drop(shown).map { LobbyStarter.describe(it) }.filter { check in it }
        assertTrue("a reality check came after logout:\n" + checks.joinToString(""), checks.isEmpty())
    }
}
