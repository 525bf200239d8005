package com.bralevo.unified.category

import com.bralevo.unified.LobbyStarter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Open a category: in the lobby started the real way, a tap on the home screen's Table games badge opens
 * that category's screen, listing its games (stand-in content: Roulette and Blackjack).
 */
@RunWith(RobolectricTestRunner::class)
class CategoryJobTest {

    @Test
    fun categoryBadgeOpensTheCategoryWithItsGames() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.waitForText({ lobby.window.decorView }, "Table games"))
        LobbyStarter.tap(lobby.window.decorView, "Table games")

        var category: CategoryFragment? = null
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(10)) {
            category = LobbyStarter.fragments(lobby).filterIsInstance<CategoryFragment>().firstOrNull()
            category?.view?.let { LobbyStarter.findText(it, "Blackjack") } != null
        }
        val view = requireNotNull(category?.view) { "no category screen:\n" + LobbyStarter.describe(lobby) }
        val shown = LobbyStarter.describeView(view)
        for (text in listOf("Roulette", "Blackjack")) assertTrue(shown, LobbyStarter.findText(view, text) != null)
        assertEquals(shown, null, LobbyStarter.findText(view, "Fruit Spin"))
        // Each tile lies in the middle of its column.
        val tile = LobbyStarter.gameTile(view, "Roulette")
        assertTrue("tile ${tile.left}..${tile.right} in a ${(tile.parent as android.view.View).width} px grid", tile.left > 0 && tile.left == (tile.parent as android.view.View).width / 3 - tile.right)
        // The grid fills the screen under its header: a long category shows more than one row at a time.
        assertTrue("a ${(tile.parent as android.view.View).height} px grid", (tile.parent as android.view.View).height > view.height / 2)
    }
}
