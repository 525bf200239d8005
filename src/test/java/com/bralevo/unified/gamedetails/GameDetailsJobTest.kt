package com.bralevo.unified.gamedetails

import android.view.View
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Game details: in the lobby started the real way (in the environment with the session panel, regulated.json,
 * whose bar heads the details as it heads the lobby), the info control of a game's tile opens the details screen, which
 * shows the game's title, its description from the CDN's game descriptions and its game info (lines, bet per line)
 * from the content config, and offers play for real and for fun, not download, for the stand-in's streamed (not
 * downloadable) game (the play buttons fade in once their icons, placeholders the stand-in CDN serves, have loaded);
 * play for fun opens the game.
 */
@RunWith(RobolectricTestRunner::class)
class GameDetailsJobTest {

    @Test
    fun gameInfoOpensTheDetailsWithTitleDescriptionAndPlay() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers, "regulated.json")
        // The info control of Fruit Spin's tile in the lobby's game list.
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.waitForText({ lobby.window.decorView }, "Fruit Spin"))
        // Pressed again a second later while the list is still being laid out (the tile then drops a press).
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            LobbyStarter.press(LobbyStarter.gameTile(lobby.window.decorView, "Fruit Spin").findViewById(R.id.image_view_game_info))
            LobbyStarter.runLooperUntil(Duration.ofSeconds(1)) { shadowOf(lobby).peekNextStartedActivity() != null } != null
        }
        val detailsIntent = LobbyStarter.awaitStarted(lobby)
        assertNotNull("the info action opened no screen", detailsIntent)
        val details = LobbyStarter.start(detailsIntent!!)
        assertEquals(GameDetailsActivity::class.java, details.javaClass)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { "Five reels of fruit." in LobbyStarter.texts(details) }
        val shown = LobbyStarter.describe(details)
        assertTrue(shown, LobbyStarter.texts(details).containsAll(listOf("Fruit Spin", "Five reels of fruit.", "Game info", "Lines", "20", "Bet per line")))
        assertTrue(shown, LobbyStarter.texts(details).none { it.startsWith("LOBBY_") })
        assertTrue("the details' texts touch the screen's edge", IntArray(2).also { details.findViewById<View>(R.id.game_title).getLocationOnScreen(it) }[0] > 0)
        // Each play button shows once its own icon has loaded, so one may come before the other.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.texts(details).containsAll(listOf("Play for real", "Play for fun")) }
        assertTrue(LobbyStarter.describe(details), LobbyStarter.texts(details).containsAll(listOf("Play for real", "Play for fun")))
        assertTrue("the regulation bar is not at the screen's top", details.findViewById<View>(R.id.time_view).let { it.isShown && IntArray(2).also(it::getLocationOnScreen)[1] == 0 })
        assertEquals(View.GONE, details.findViewById<View>(R.id.download_btn).visibility)
        val game = LobbyStarter.playFromDetails(lobby, detailsIntent, details, R.id.play_demo_btn)
        assertEquals(MultipleGamesActivity::class.java.name, game?.component?.className)
        assertEquals("fruits", game!!.getParcelableExtra<LaunchGameParams>("gameParamsResult")?.gameId)
    }
}
