package com.bralevo.unified.dialogs.balancepopup

import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The balance popup: in the lobby started the real way, once player1 of the players file has logged in,
 * a tap on the header's balance opens the popup with the total and the split balances the licensee's balance scope
 * lists (cash and bonus, stubs/server-data/players.json).
 */
@RunWith(RobolectricTestRunner::class)
class BalancePopupJobTest {

    @Test
    fun balanceTapShowsThePlayersBalances() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        // The login's messages come over the lobby after the header shows the balance (and over the popup, were it
        // open then): the player closes them first.
        LobbyStarter.logInPastTheMessages(lobby, "player1", "Secret123", LobbyStarter.PLAYER1_MESSAGES)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.waitForText({ lobby.window.decorView }, "125,50 €", Duration.ofSeconds(30)))

        // The header's balance and Deposit texts sit in the middle of their boxes, clear of their side edges (else cut).
        for (text in listOf("125,50 €", "Deposit")) LobbyStarter.findText(lobby, text)!!.let {
            assertTrue("\"$text\" is not centred in its box", Math.abs(it.totalPaddingTop - it.totalPaddingBottom) <= 1)
            assertTrue("\"$text\" touches its box's sides", minOf(it.totalPaddingLeft, it.totalPaddingRight) >= 4 * it.resources.displayMetrics.density)
        }
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.tap(lobby.window.decorView, "125,50 €"))
        val shown = LobbyStarter.waitForText({ LobbyStarter.topDialog() }, "Total balance")
        assertTrue("no balance popup:\n" + LobbyStarter.describe(lobby) + ShadowDialog.getShownDialogs().filter { it.isShowing }
            .joinToString("") { LobbyStarter.describe(it) } + LobbyStarter.fragments(lobby), shown)
        val popup = LobbyStarter.topDialog()!!
        for (text in listOf("125,50 €", "Balance", "Bonus", "10,00 €")) {
            assertTrue(LobbyStarter.describeView(popup), LobbyStarter.findText(popup, text) != null)
        }
    }
}
