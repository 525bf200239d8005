package com.bralevo.unified.dialogs.fsb2

import androidx.recyclerview.widget.RecyclerView
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.html.game.HtmlGameFragment
import com.bralevo.unified.html_game_menu.HtmlMenuDialog
import com.bralevo.unified.multiple.MultipleGamesActivity
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Free-spin bonuses: SPINS1's data at the gateway holds a bonus of 10 spins at 0.20 € for Fruit Spin and Gem
 * Rush, ending 2027-01-31, with 1.50 € won so far. Logged in from the lobby and playing Gem Rush, the in-game menu's
 * free-spins item asks the gateway for the bonuses and shows them; a tap on a bonus game opens its details, whose play
 * button switches the games screen to it.
 */
@RunWith(RobolectricTestRunner::class)
class FreeSpinsJobTest {

    @Test
    fun bonusShowsFromTheGameMenuAndLeadsIntoItsGame() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logInPastTheMessages(lobby, "spins1", "Spins1234")
        val games = LobbyStarter.start(LobbyStarter.tapTile(lobby, "Gem Rush")!!) as MultipleGamesActivity
        var game: HtmlGameFragment? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            game = games.supportFragmentManager.fragments.filterIsInstance<HtmlGameFragment>().firstOrNull()
            game?.menuButton?.isShown == true
        }
        LobbyStarter.press(game!!.menuButton!!)
        var menu: HtmlMenuDialog? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            menu = game!!.childFragmentManager.findFragmentByTag(HtmlMenuDialog.TAG) as HtmlMenuDialog?
            menu?.view?.findViewById<RecyclerView>(R.id.game_menu_list)?.let { l -> (0 until l.childCount).any { l.getChildAt(it).contentDescription == "Your free spin bonuses" } } == true
        }
        val list = menu!!.requireView().findViewById<RecyclerView>(R.id.game_menu_list)
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { it.contentDescription == "Your free spin bonuses" }
        LobbyStarter.press(item)

        val bonuses = LobbyStarter.awaitDialog("10 x Free spins")
        assertNotNull("no free-spins dialog:\n" + LobbyStarter.describe(games), bonuses)
        val texts = listOf("(0,20 €)", "Expires", "Won so far", "1,50 €", "Fruit Spin", "Gem Rush")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.describe(bonuses!!).let { d -> texts.all { it in d } } }
        val shown = LobbyStarter.describe(bonuses!!)
        assertTrue(shown, texts.all { it in shown })

        LobbyStarter.press(LobbyStarter.clickableHolding(bonuses.window!!.decorView, "Fruit Spin")!!)
        val detailsIntent = LobbyStarter.awaitStarted(games)
        assertNotNull("the bonus game opened nothing:\n" + LobbyStarter.describe(games), detailsIntent)
        val details = LobbyStarter.start(detailsIntent!!) as GameDetailsActivity
        val fruits = LobbyStarter.playFromDetails(games, detailsIntent, details, R.id.play_real_btn)
        assertNotNull("play opened no game:\n" + LobbyStarter.describe(games), fruits)
        assertEquals(MultipleGamesActivity::class.java.name, fruits!!.component?.className)
        assertEquals("fruits", fruits.getParcelableExtra<LaunchGameParams>("gameParamsResult")!!.gameId)
    }

    /** SPINS1's bonus at 0.29 € a spin with 1.15 € won: the lobby menu's free spins show both to the cent (not 0,28 € and 1,14 €). */
    @Test
    fun bonusAmountsShowToTheCent() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        servers.accounts.find("SPINS1").freeSpinBonuses.single().apply {
            winnings = BigDecimal("1.15")
            freeSpinConfigurations.single().betValue = BigDecimal("0.29")
        }
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logInPastTheMessages(lobby, "spins1", "Spins1234")
        assertTrue(LobbyStarter.openMenuEntry(lobby, "Free spins"))
        val bonuses = LobbyStarter.awaitDialog("Won so far")
        assertNotNull("no free-spins dialog:\n" + LobbyStarter.describe(lobby), bonuses)
        val shown = LobbyStarter.describe(bonuses!!)
        assertTrue(shown, "10 x Free spins (0,29 €)" in shown && "1,15 €" in shown)
    }

    /**
     * OFFER1's free-spin offer waits at the gateway: after the login it asks for a bet (20 spins at 0,10 € or 5 at
     * 0,50 €); accepting the 0,50 € one leads to the choice of the bonus games, and the chosen one opens. The menu's
     * free spins then list the bonus, which has won nothing yet, without any placeholder; a tap on the bonus folds its
     * games away, and Close closes the list.
     */
    @Test
    fun offerAtLoginLeadsThroughTheGameChoiceIntoTheGame() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logIn(lobby, "offer1", "Offer1234")
        val offer = LobbyStarter.awaitDialog("Free spins for you! Choose your bet.")
        assertNotNull("no offer:\n" + LobbyStarter.describe(lobby), offer)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { "0,50 €" in LobbyStarter.describe(offer!!) }
        LobbyStarter.press(LobbyStarter.clickableHolding(offer!!.window!!.decorView, "0,50 €")!!)
        // Decline and Accept stand side by side, as a dialog's button row.
        val (decline, accept) = listOf("Decline", "Accept").map { LobbyStarter.findClickable(offer.window!!.decorView, Regex(it))!! }
        assertTrue("$decline $accept", decline.top == accept.top && decline.right <= accept.left)
        LobbyStarter.press(offer, "Accept")

        val choice = LobbyStarter.awaitDialog("Your 5 free spins: choose one of 2 games.", other = offer)
        assertNotNull("no game choice after the offer:\n" + LobbyStarter.describe(offer), choice)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { "Gem Rush" in LobbyStarter.describe(choice!!) }
        LobbyStarter.press(LobbyStarter.clickableHolding(choice!!.window!!.decorView, "Gem Rush")!!)
        val game = LobbyStarter.awaitStarted(lobby)
        assertTrue("the chosen game did not open: $game", game?.component?.className == MultipleGamesActivity::class.java.name &&
            game.getParcelableExtra<LaunchGameParams>("gameParamsResult")?.gameId == "gems")

        assertTrue(LobbyStarter.openMenuEntry(lobby, "Free spins"))
        val bonuses = LobbyStarter.awaitDialog("5 x Free spins (0,50 €)")
        assertNotNull("no accepted bonus:\n" + LobbyStarter.describe(lobby), bonuses)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.describe(bonuses!!).let { "Gem Rush" in it && "Expires" in it } }
        val shown = LobbyStarter.describe(bonuses!!)
        assertTrue(shown, "Expires" in shown && "Pending bonus" !in shown)
        // The bonus's row, which folds its games, is a finger's height (48 dp at least).
        val head = LobbyStarter.pressableWith(bonuses.window!!.decorView, Regex("^5 x Free spins"))!!
        assertTrue("${head.height} px", head.height >= 48 * head.resources.displayMetrics.density)
        assertTrue(shown, LobbyStarter.tap(bonuses.window!!.decorView, "5 x Free spins (0,50 €)"))
        assertFalse("Gem Rush" in LobbyStarter.describe(bonuses))
        val close = LobbyStarter.clickableHolding(bonuses.window!!.decorView, "Close")!!
        assertTrue("${close.height} px", close.height >= 48 * close.resources.displayMetrics.density)
        assertTrue(LobbyStarter.tap(bonuses.window!!.decorView, "Close"))
        assertFalse(bonuses.isShowing)
    }
}
