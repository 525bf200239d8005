package com.bralevo.unified.promotions

import com.bralevo.unified.LobbyStarter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Promotions: in the lobby started the real way, the menu's Promotions entry opens the promotions screen with
 * the current promotions of the stand-in Promotions_Content, each with its name and description.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionsJobTest {

    @Test
    fun promotionsEntryListsTheCurrentPromotions() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "Promotions"))
        LobbyStarter.assertShows(lobby, listOf("Welcome bonus", "Double your first deposit up to 100 EUR.", "Weekend free spins"))
    }
}
