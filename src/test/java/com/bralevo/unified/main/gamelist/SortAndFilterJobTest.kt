package com.bralevo.unified.main.gamelist

import android.app.Activity
import com.bralevo.unified.LobbyStartTest
import com.bralevo.unified.LobbyStarter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sort and filter games: in the lobby started the real way, the home screen's sort control opens the sort
 * dialog with the stand-in's sorts, and A to Z with Apply reorders the lobby's games; the filter control opens the
 * filter dialog, whose Slots choice counts that type's games on its show button, and showing them leaves only those;
 * its All games choice counts and shows every game.
 */
@RunWith(RobolectricTestRunner::class)
class SortAndFilterJobTest {

    // Each tile names its game twice (its control's description and its title).
    private fun shownGames(lobby: Activity) = LobbyStarter.texts(lobby).filter { it in LobbyStartTest.GAMES }.distinct()

    private fun assertGames(lobby: Activity, expected: List<String>) {
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { shownGames(lobby) == expected }
        assertEquals(LobbyStarter.describe(lobby), expected, shownGames(lobby))
    }

    private fun tapInDialog(text: String) {
        assertTrue("no dialog shows \"$text\"", LobbyStarter.waitForText({ LobbyStarter.topDialog() }, text))
        assertTrue("\"$text\" cannot be pressed", LobbyStarter.tap(LobbyStarter.topDialog()!!, text))
    }

    @Test
    fun sortingAToZAndFilteringSlotsChangeTheLobbyGames() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        assertGames(lobby, listOf("Fruit Spin", "Gem Rush", "Roulette", "Blackjack", "Baccarat"))

        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.tap(lobby.window.decorView, "Sort"))
        tapInDialog("A to Z")
        tapInDialog("Apply")
        assertGames(lobby, listOf("Baccarat", "Blackjack", "Fruit Spin", "Gem Rush", "Roulette"))

        assertTrue(LobbyStarter.tap(lobby.window.decorView, "Filter"))
        tapInDialog("Slots")
        tapInDialog("Show games (2)")
        assertGames(lobby, listOf("Fruit Spin", "Gem Rush"))

        // "All games" ticks every game type, and showing them brings every game back.
        assertTrue(LobbyStarter.tap(lobby.window.decorView, "Filter"))
        tapInDialog("All games")
        tapInDialog("Show games (5)")
        assertGames(lobby, listOf("Baccarat", "Blackjack", "Fruit Spin", "Gem Rush", "Roulette"))
    }
}
