package com.bralevo.unified.bingo

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.html.game.HtmlGameBingoFragment
import com.bralevo.unified.multiple.GameLaunchTest
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bingo lobby: in the lobby started the real way, the menu's Bingo entry opens the bingo lobby, which
 * lists the rooms of the bingo server stand-in (stubs/server-data/bingo.json, reached through the environment's
 * bingoDomain) under the lobby's title; a room's info control opens its details with the room's information from the
 * server. Play, on a room's tile and on its details, opens the room's game: the page that the bingo technology's
 * launch URL names for the room's game (the content's game of the room's name).
 */
@RunWith(RobolectricTestRunner::class)
class BingoJobTest {

    @Test
    fun bingoEntryListsTheServersRoomsWhosePlayOpensTheirGames() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        // The rooms' games (the content's bingo games) are the bingo lobby's, not tiles of the home screen.
        LobbyStarter.assertShows(lobby, listOf("Baccarat"), Duration.ofSeconds(20))
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.texts(lobby).none { it == "Tea Time" || it == "Quick Five" })
        // A room leaves the list when its game starts (its countdown runs on the test's fast clock): the bingo lobby
        // opens where no room's game starts within a minute of the server's clock (however long the app took to start).
        val rooms = JsonParser.parseString(File("stubs/server-data/bingo.json").readText()).asJsonObject["rooms"].asJsonArray
        while (rooms.any { it.asJsonObject["intervalSeconds"].asLong.let { s -> s - System.currentTimeMillis() / 1000 % s } < 60 }) Thread.sleep(1000)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "Bingo"))
        // The header's title and the server's rooms (the list scrolls to each, as a user swipes it).
        LobbyStarter.assertShows(lobby, listOf("Bingo"), Duration.ofSeconds(20))
        listOf("Tea Time", "Quick Five").forEach { roomTile(lobby, it) }
        // A room's info rows show their icons (plain colours: the stand-in has no art) beside their bare values.
        val prize = roomTile(lobby, "Quick Five").findViewById<com.bralevo.nativeclient.view.BingoGameInfoView>(R.id.game_info_1)
        assertTrue("no icon beside ${prize.textView.text}", prize.imageView.isShown && prize.imageView.width > 0)
        // The second tab shows beside the first (no swipe) and lists the server's 90-ball rooms.
        LobbyStarter.press(LobbyStarter.findClickable(lobby, Regex("^90 ball$"))!!)
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(20)) { LobbyStarter.texts(lobby).filter { it == "Tea Time" || it == "Quick Five" } == listOf("Tea Time") }
        assertEquals(LobbyStarter.describe(lobby), listOf("Tea Time"), LobbyStarter.texts(lobby).filter { it == "Tea Time" || it == "Quick Five" })
        LobbyStarter.press(LobbyStarter.findClickable(lobby, Regex("^All rooms$"))!!)

        // Play on the Quick Five room's tile.
        LobbyStarter.press(roomTile(lobby, "Quick Five").findViewById(R.id.play_button))
        assertOpensRoomGame(lobby, "quick_five")

        // The info control of the Tea Time room's tile.
        LobbyStarter.press(roomTile(lobby, "Tea Time").findViewById(R.id.game_info))
        LobbyStarter.assertShows(lobby, listOf("90-ball bingo with a game every five minutes."), Duration.ofSeconds(20))
        // The room's jackpot rows stay hidden with their container (the licensee shows no jackpot info), not as the
        // layout's placeholders.
        val shown = LobbyStarter.describe(lobby)
        assertTrue(shown, LobbyStarter.texts(lobby).none { it == "Title" || it == "Content" })
        // Play on the room's details.
        val play = LobbyStarter.fragments(lobby).filterIsInstance<BingoDetailsFragment>().single().requireView()
        LobbyStarter.press(play.findViewById(R.id.play_button))
        assertOpensRoomGame(lobby, "tea_time")
    }

    private fun roomTile(lobby: Activity, room: String): View {
        val list = lobby.findViewById<RecyclerView>(R.id.games_list)
        var down = true
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(20)) {
            LobbyStarter.findText(lobby.window.decorView, room) != null || false.also {
                if (!list.canScrollVertically(if (down) 1 else -1)) down = !down
                list.scrollBy(0, if (down) 100 else -100)
            }
        }
        val title = LobbyStarter.findText(lobby.window.decorView, room) ?: throw AssertionError("no $room:\n" + LobbyStarter.describe(lobby))
        return generateSequence(title) { it.parent as? View }.first { it.findViewById<View>(R.id.game_info) != null }
    }

    // The games screen that Play opened loads the room's game page, which the stand-in CDN serves.
    private fun assertOpensRoomGame(lobby: Activity, gameId: String) {
        val started = LobbyStarter.awaitStarted(lobby, Duration.ofSeconds(20))
        assertEquals(LobbyStarter.describe(lobby), MultipleGamesActivity::class.java.name, started?.component?.className)
        val screen = Robolectric.buildActivity(MultipleGamesActivity::class.java, started).setup()
        val games = screen.get()
        var url: String? = null
        // The room's game page, with the in-game menu's button that the bingo technology asks for.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            val game = games.supportFragmentManager.fragments.filterIsInstance<HtmlGameBingoFragment>().firstOrNull()
            url = game?.view?.let { view -> GameLaunchTest.allWebViews(view).firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl } }
            url != null && game?.menuButton?.isShown == true
        }
        assertNotNull("the game page loaded nothing:\n" + LobbyStarter.describe(games), url)
        assertTrue(url, url!!.contains("room=$gameId"))
        assertTrue(url, URL(url).readText().isNotEmpty())
        // The user leaves the game (its screen goes down, which stops the local web server) and is back in the bingo
        // lobby a moment later (the app drops a launch within 500 ms of the last).
        games.finish()
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
