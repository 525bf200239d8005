package com.bralevo.unified.multiple

import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.html.game.HtmlGameFragment
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Launch a game: in the lobby the app opens against the stand-in servers, a tap on a game's tile goes through
 * the middle layer and the game layer to the games screen, whose game page loads the game from the launch URL the
 * gateway lists for the game's technology: for fun logged out, for real once the player has logged in.
 */
@RunWith(RobolectricTestRunner::class)
class GameLaunchTest {

    @Test
    fun tappedTileOpensTheGameForFunThenForRealOnceLoggedIn() {
        LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
            val lobby = LobbyStarter.startLobby(servers)
            val funUrl = openGame(lobby, false)
            assertTrue(funUrl, funUrl.startsWith("https://games.standin.example/html5/index.html?game=gems&real=0"))

            // The window session's message may come once the login screen has closed, over the lobby: the player closes
            // it. (The gateway's waiting messages stay back: the games screen left above keeps them for after the game.)
            LobbyStarter.logInPastTheMessages(lobby, "player1", "Secret123", listOf(LobbyStarter.PLAYER1_MESSAGES.last()))
            val realUrl = openGame(lobby, true)
            assertTrue(realUrl, realUrl.startsWith("https://games.standin.example/html5/index.html?game=gems&real=1"))
        }
    }

    // Taps Gem Rush, starts the games screen the tap opened and returns the URL its game page loads.
    private fun openGame(lobby: android.app.Activity, realMode: Boolean): String {
        val started = LobbyStarter.tapTile(lobby, "Gem Rush")
        assertNotNull("the tap opened no screen:\n" + LobbyStarter.describe(lobby) +
            ShadowDialog.getShownDialogs().joinToString("") { LobbyStarter.describe(it) }, started)
        assertEquals(MultipleGamesActivity::class.java.name, started!!.component?.className)
        val params = started.getParcelableExtra<LaunchGameParams>("gameParamsResult")!!
        assertEquals(listOf("gems", realMode), listOf(params.gameId, params.isRealMode))
        val games = LobbyStarter.start(started) as MultipleGamesActivity
        var url: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            url = games.supportFragmentManager.fragments.filterIsInstance<HtmlGameFragment>().firstOrNull()
                ?.view?.let { view -> allWebViews(view).firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl } }
            url != null
        }
        assertNotNull("the game page loaded nothing:\n" + LobbyStarter.describe(games), url)
        // The page fills the screen's width and most of its height (measured: Robolectric's WebView keeps a 0 px frame).
        val page = allWebViews(games.window.decorView).first()
        val screen = games.window.decorView
        assertTrue("${page.measuredWidth}x${page.measuredHeight}", page.measuredWidth == screen.width && page.measuredHeight > screen.height / 2)
        games.finish()
        return url!!
    }

    /** Real mode needs a logged-in player: a real-money launch while logged out opens the login screen instead of the game. */
    @Test
    fun realModeLaunchWhileLoggedOutOpensTheLogin() {
        LobbyStarter.startServers(0, 0, 0).use { servers ->
            val lobby = LobbyStarter.startLobby(servers) as MainActivity
            val game = lobby.middleLayer.gamesRepository.getLobbyGame("gems")!!
            lobby.runGame(LaunchGameParams(gameId = "gems", gameInfo = game, isRealMode = true))

            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { lobby.supportFragmentManager.fragments.any { it is BaseLoginFragment<*, *> } }
            assertTrue("no login screen:\n" + LobbyStarter.describe(lobby), lobby.supportFragmentManager.fragments.any { it is BaseLoginFragment<*, *> })
            assertNull(shadowOf(lobby).nextStartedActivity)
            assertFalse(lobby.isFinishing)
        }
    }

    companion object {
        fun allWebViews(view: android.view.View): List<android.webkit.WebView> = when (view) {
            is android.webkit.WebView -> listOf(view)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { allWebViews(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
