package com.bralevo.unified.dialogs.slovakia

import android.view.View
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.login.LoginScreens
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Slovak rule: in the environment whose licensee turns the after-login summary on (regulated.json), a
 * player's login shows the player's lifetime and monthly bets and wins per product, computed by the gateway from the
 * player's transactions (players.json); the continue button counts down and the popup closes itself, which ends the
 * login. A player tagged for the deposit threshold confirmation (depositThresholdConfirmation=required) gets the
 * deposit acknowledgment once at login; its OK sets the tag that acknowledges it, so the next login asks no more.
 */
@RunWith(RobolectricTestRunner::class)
class SlovakianPopupJobTest {

    @Test
    fun summaryShowsThePlayersTotalsAndClosesAfterItsCountdown() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers, "regulated.json")
        LobbyStarter.logIn(lobby, "player6", "Secret666")

        val summary = LobbyStarter.awaitDialog("Your play so far", Duration.ofSeconds(40))
        assertNotNull("no summary:\n" + LobbyStarter.describe(lobby), summary)
        // The totals come from the gateway; the count on Continue then comes from the countdown's own thread.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.describe(summary!!).let { "EUR" in it && Regex("button \"Continue \\d\"") in it } }
        val shown = LobbyStarter.describe(summary!!)
        assertTrue(shown, "Casino: bets 280.00 EUR, wins 192.50 EUR in all; bets 30.00 EUR, wins 12.50 EUR this month." in shown)
        assertTrue(shown, "Sports: bets 20.00 EUR, wins 35.00 EUR in all; bets 0.00 EUR, wins 0.00 EUR this month." in shown)
        assertTrue(shown, Regex("button \"Continue \\d\"").containsMatchIn(shown))
        // The loading circle ("0%") shows only while the summary loads; it lay over the text and Continue.
        assertFalse(shown, "\"0%\"" in shown)
        // The window is as tall as the summary (it kept the height of the text laid out at the title's width).
        assertEquals((summary.findViewById<View>(R.id.content).parent as View).height, summary.window!!.decorView.height)

        val userName = lobby.findViewById<View>(R.id.username_field)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(15)) { !summary.isShowing && !userName.isShown }
        assertFalse("the summary stays open:\n" + LobbyStarter.describe(summary), summary.isShowing)
        assertFalse("the login screen stays open:\n" + LobbyStarter.describe(lobby), userName.isShown)
    }

    @Test
    fun depositAcknowledgmentShowsOnceAtLogin() = LoginScreens().use { s ->
        LobbyStarter.logIn(s.lobby, "deposit1", "Deposit1234")

        val acknowledgment = LobbyStarter.awaitDialog("Your deposits", Duration.ofSeconds(30))
        assertNotNull("no deposit acknowledgment:\n" + LobbyStarter.describe(s.lobby), acknowledgment)
        val shown = LobbyStarter.describe(acknowledgment!!)
        assertTrue(shown, "reached the threshold" in shown && "button \"OK\"" in shown)
        val tags = s.servers.accounts.find("DEPOSIT1").tags
        assertEquals("required", tags["depositThresholdConfirmation"])
        LobbyStarter.press(acknowledgment, "OK")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { false }
        // The gateway sets the tag when the app's request reaches it, later on a busy machine.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { tags["depositThresholdConfirmation"] == "confirmed" }
        assertFalse(acknowledgment.isShowing)
        assertTrue(ShadowDialog.getShownDialogs().filter { it !== acknowledgment }.none { "Your deposits" in LobbyStarter.describe(it) })
        assertEquals("confirmed", tags["depositThresholdConfirmation"])

        assertTrue(s.logOut())
        assertTrue(s.logInFromLobby("deposit1", "Deposit1234"))
        assertNull(LobbyStarter.awaitDialog("Your deposits", Duration.ofSeconds(10)))
    }
}
