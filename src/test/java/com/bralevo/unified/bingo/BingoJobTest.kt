package com.bralevo.unified.bingo

import android.view.View
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 32, the bingo lobby: in the lobby started the real way, the menu's Bingo entry opens the bingo lobby, which
 * lists the rooms of the bingo server stand-in (stubs/server-data/bingo.json, reached through the environment's
 * bingoDomain) under the lobby's title; a room's info control opens its details with the room's information from the
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class BingoJobTest {

    @Test
    fun bingoEntryListsTheServersRoomsAndTheirDetails() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "Bingo"))
        // The header's title and the server's rooms.
        LobbyStarter.assertShows(lobby, listOf("Bingo", "Tea Time", "Quick Five"), Duration.ofSeconds(20))

        // The info control of the Tea Time room's tile.
        val tile = generateSequence(LobbyStarter.findText(lobby.window.decorView, "Tea Time")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.game_info) != null }
        LobbyStarter.press(tile.findViewById(R.id.game_info))
        LobbyStarter.assertShows(lobby, listOf("90-ball bingo with a game every five minutes."), Duration.ofSeconds(20))
        // The room's jackpot rows stay hidden with their container (the licensee shows no jackpot info), not as the
        // layout's placeholders.
        val shown = LobbyStarter.describe(lobby)
        assertTrue(shown, LobbyStarter.texts(lobby).none { it == "Title" || it == "Content" })
    }
}
