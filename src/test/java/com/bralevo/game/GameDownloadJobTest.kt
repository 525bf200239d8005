package com.bralevo.game

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.game.download.GameState
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment
import com.bralevo.unified.html.game.HtmlGameFragment
import com.bralevo.unified.html.webserver.WebServer
import com.bralevo.unified.multiple.GameLaunchTest
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.view.BaseGameItemView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 39 with 37, a downloadable game: the stand-in content's Blackjack is an NGM game. A tap on its tile opens the
 * games screen, which fetches the game, the platform and the games info zips from the stand-in CDN and unpacks them;
 * the game then opens from the app's own web server on localhost:8080, and the installed-games screen (a
 * gameManagement link) removes it again.
 */
@RunWith(RobolectricTestRunner::class)
class GameDownloadJobTest {

    @After
    fun stopWebServer() {
        WebServer.stop()
    }

    @Test
    fun gameDownloadsOpensFromTheLocalServerAndIsRemoved() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as MainActivity
        val gameLayer = lobby.middleLayer.gameLayer
        val blackjack = lobby.middleLayer.gamesRepository.getLobbyGame("blackjack")!!
        val modules = lobby.getDir("modulesdir_html", Context.MODE_PRIVATE)

        // One tap (the licensee launches games with one click): the games screen downloads the game, the platform and the
        // games info, unpacks them and loads the platform from the local web server, which serves the unpacked files.
        val gamesIntent = LobbyStarter.tapTile(lobby, "Blackjack")
        assertNotNull("the tap opened no game:\n" + LobbyStarter.describe(lobby), gamesIntent)
        val games = LobbyStarter.start(gamesIntent!!) as MultipleGamesActivity
        var url: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) {
            url = games.supportFragmentManager.fragments.filterIsInstance<HtmlGameFragment>().firstOrNull()?.view
                ?.let { GameLaunchTest.allWebViews(it).firstNotNullOfOrNull { view -> shadowOf(view).lastLoadedUrl } }
            url?.startsWith("http://localhost:8080/") == true
        }
        assertNotNull("the game page loaded nothing:\n" + LobbyStarter.describe(games), url)
        assertEquals(GameState.Installed, gameLayer.getGameState(blackjack))
        assertTrue(File(modules, "7/games/blackjack/game.js").isFile)
        assertTrue(File(modules, "7/platforms/standin/platform/index.html").isFile)
        assertTrue(url, url!!.startsWith("http://localhost:8080/7/platforms/standin/platform/index.html?game=blackjack"))
        assertTrue(fetch(url!!).contains("Stand-in game platform"))
        assertTrue(fetch("http://localhost:8080/7/games/blackjack/game.js").contains("Blackjack"))
        games.finish()

        // Game management: the installed game is listed and removed.
        LobbyStarter.openLink(lobby, "bralevo://pages/gameManagement")
        var screen: GameManagementManualFragment? = null
        var tile: View? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            screen = lobby.supportFragmentManager.fragments.filterIsInstance<GameManagementManualFragment>().firstOrNull()
            val list = screen?.view?.findViewById<RecyclerView>(R.id.games_list)
            tile = list?.let { (0 until it.childCount).map(it::getChildAt).firstOrNull { item -> item.findViewById<View>(R.id.game_select_checkbox) != null } }
            tile != null
        }
        assertNotNull("no installed game listed:\n" + LobbyStarter.describe(lobby), tile)
        assertEquals("blackjack", (tile as BaseGameItemView).gameInfo.id)
        assertTrue("Installed games" in LobbyStarter.texts(lobby))
        LobbyStarter.press(tile!!.findViewById(R.id.game_select_checkbox))
        LobbyStarter.press(screen!!.requireView().findViewById<TextView>(R.id.remove).also { assertEquals("Remove", it.text.toString()) })
        val confirm = LobbyStarter.awaitDialog("Remove this game from the device?")
        assertNotNull("no confirmation:\n" + LobbyStarter.describe(lobby), confirm)
        // The game's name on its own line below the question, not the message's html.
        assertTrue(LobbyStarter.describe(confirm!!), "Remove this game from the device?\n\nBlackjack" in LobbyStarter.describe(confirm))
        LobbyStarter.press(LobbyStarter.findClickable(confirm.window!!.decorView, Regex("^Remove$"))!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { gameLayer.getGameState(blackjack) == GameState.Non }
        assertEquals(GameState.Non, gameLayer.getGameState(blackjack))
        assertFalse(File(modules, "7/games/blackjack").exists())
    }

    private fun fetch(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(url, 200, connection.responseCode)
        return connection.inputStream.bufferedReader().readText()
    }
}
