package com.bralevo.unified.main

import com.bralevo.unified.LobbyStartTest
import com.bralevo.unified.LobbyStarter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 22, the home screen: in the lobby started the real way, the stand-in content's home layout shows its sections
 * under the sort and filter panel, in order: the category badges, the games and the sister apps of More_From_Config.
 */
@RunWith(RobolectricTestRunner::class)
class HomeListJobTest {

    @Test
    fun homeShowsCategoriesSortPanelGamesAndSisterApps() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        val expected = listOf("Filter", "Sort", "Slots", "Table games") + LobbyStartTest.GAMES + listOf("More from us", "Stand-in Poker")
        LobbyStarter.assertShows(lobby, expected)
        val texts = LobbyStarter.texts(lobby)
        assertTrue(LobbyStarter.describe(lobby), texts.indexOf("Table games") < texts.indexOf("Fruit Spin"))
        assertTrue(LobbyStarter.describe(lobby), texts.indexOf("Blackjack") < texts.indexOf("More from us"))
    }
}
