package com.bralevo.unified.mygames

import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourites and my games: in the lobby started the real way, with player1 logged in, the menu's
 * My games entry opens the my games screen, whose Ready to play tab lists the stand-in content's (streamed) games, and
 * its Favourites tab only the player's favourite game that the gateway keeps (Fruit Spin, stubs/server-data/players.json).
 * The login's merge of those favourites keeps what the device stored of the game (its last play before the login).
 */
@RunWith(RobolectricTestRunner::class)
class MyGamesJobTest {

    @Test
    fun myGamesAndFavouritesShowThePlayersGames() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        // Fruit Spin is played before the login (as its launch records it).
        val middleLayer = (lobby.application as LobbyApplication).middleLayer
        val recentlyPlayed = middleLayer.gameLayer.recentlyPlayed
        recentlyPlayed.updateLastPlayed(middleLayer.gamesRepository.getLobbyGame("fruits")!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { runBlocking { recentlyPlayed.getAllRecentlyPlayed() }.any { it.id == "fruits" } }
        LobbyStarter.logInPastTheMessages(lobby, "player1", "Secret123", LobbyStarter.PLAYER1_MESSAGES)

        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "My games"))
        // The tab's first games (the list shows as many as the screen holds).
        val readyToPlay = listOf("Ready to play", "Favourites", "Fruit Spin", "Gem Rush", "Roulette")
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(20)) { myGamesTexts(lobby).containsAll(readyToPlay) }
        assertTrue(LobbyStarter.describe(lobby), myGamesTexts(lobby).containsAll(readyToPlay))
        // The list keeps a gap under the tab bar.
        val page = LobbyStarter.fragments(lobby).filterIsInstance<MyGamesFragment>().first { it.isResumed }.requireView()
        val tile = LobbyStarter.gameTile(page, "Fruit Spin")
        assertTrue("the first row at ${tile.top} px", tile.top >= 4 * tile.resources.displayMetrics.density)
        // The list ends on the screen (it reached the tab bar's height below it, so its last row could not be seen).
        val list = tile.parent as android.view.View
        assertEquals("the list's bottom lies off the screen", list.height, android.graphics.Rect().also { list.getGlobalVisibleRect(it) }.height())

        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.tap(lobby.window.decorView, "Favourites"))
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(20)) { myGamesTexts(lobby).let { "Fruit Spin" in it && "Gem Rush" !in it } }
        assertTrue(LobbyStarter.describe(lobby), myGamesTexts(lobby).let { "Fruit Spin" in it && "Gem Rush" !in it })
        assertTrue("the login lost Fruit Spin's last play", runBlocking { recentlyPlayed.getAllRecentlyPlayed() }.any { it.id == "fruits" })
    }

    private fun myGamesTexts(lobby: android.app.Activity): List<String> =
        LobbyStarter.fragments(lobby).filterIsInstance<MyGamesFragment>().filter { it.isResumed }
            .flatMap { fragment -> LobbyStarter.describeView(fragment.requireView()).lines().mapNotNull { Regex("\"(.*)\"").find(it)?.groupValues?.get(1) } }
}
