package com.bralevo.game

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.game.download.GameState
import com.bralevo.game.download.ZipUtils
import com.bralevo.middle.downloadmanager.DownloadFileByUrl
import com.bralevo.middle.downloadmanager.DownloadItem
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
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Downloadable games: the stand-in content's Blackjack and Baccarat are NGM games. A tap on a tile
 * right after the lobby opens opens the games screen, which fetches the game, the platform and the games info zips
 * from the stand-in CDN and unpacks them; the game then opens from the app's own web server on localhost:8080, and the
 * installed-games screen (a gameManagement link) removes it again.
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

        // One tap as soon as the lobby shows (the licensee launches games with one click), while the app may still be
        // reading the platform's version: the games screen downloads the game, the platform and the games info, unpacks
        // them and loads the platform from the local web server, which serves the unpacked files. A second game then
        // downloads beside the installed platform.
        for ((id, title) in listOf("blackjack" to "Blackjack", "baccarat" to "Baccarat")) {
            val gamesIntent = LobbyStarter.tapTile(lobby, title)
            assertNotNull("the tap on $title opened no game:\n" + LobbyStarter.describe(lobby), gamesIntent)
            val screen = Robolectric.buildActivity(MultipleGamesActivity::class.java, gamesIntent).setup()
            val games = screen.get()
            var url: String? = null
            LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) {
                url = games.supportFragmentManager.fragments.filterIsInstance<HtmlGameFragment>().firstOrNull()?.view
                    ?.let { GameLaunchTest.allWebViews(it).firstNotNullOfOrNull { view -> shadowOf(view).lastLoadedUrl } }
                url?.startsWith("http://localhost:8080/") == true
            }
            assertNotNull("the $title page loaded nothing:\n" + LobbyStarter.describe(games), url)
            assertEquals(GameState.Installed, gameLayer.getGameState(lobby.middleLayer.gamesRepository.getLobbyGame(id)!!))
            assertTrue(File(modules, "7/games/$id/game.js").isFile)
            assertTrue(File(modules, "7/platforms/standin/platform/index.html").isFile)
            assertTrue(url, url!!.startsWith("http://localhost:8080/7/platforms/standin/platform/index.html?game=$id"))
            assertTrue(fetch(url!!).contains("Stand-in game platform"))
            assertTrue(fetch("http://localhost:8080/7/games/$id/game.js").contains(title))
            // The user leaves the game: its screen finishes and goes down, which stops the local web server.
            games.finish()
            screen.pause().stop().destroy()
        }

        // Game management: the installed games are listed, and Blackjack is removed.
        LobbyStarter.openLink(lobby, "bralevo://pages/gameManagement")
        var screen: GameManagementManualFragment? = null
        var tiles: List<BaseGameItemView> = emptyList()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            screen = lobby.supportFragmentManager.fragments.filterIsInstance<GameManagementManualFragment>().firstOrNull()
            val list = screen?.view?.findViewById<RecyclerView>(R.id.games_list)
            tiles = list?.let { (0 until it.childCount).map(it::getChildAt).filter { item -> item.findViewById<View>(R.id.game_select_checkbox) != null } }
                .orEmpty().filterIsInstance<BaseGameItemView>()
            tiles.size == 2
        }
        assertEquals("installed games listed:\n" + LobbyStarter.describe(lobby), setOf("blackjack", "baccarat"), tiles.map { it.gameInfo.id }.toSet())
        assertTrue("Installed games" in LobbyStarter.texts(lobby))
        // Neighbouring tiles keep a gap of 4 dp at least.
        tiles.sortedBy { it.left }.let { (a, b) -> assertTrue("tiles ${a.right} and ${b.left}", b.left - a.right >= 4 * a.resources.displayMetrics.density) }
        LobbyStarter.press(tiles.first { it.gameInfo.id == "blackjack" }.findViewById(R.id.game_select_checkbox))
        // The remove label shows once the selection is laid out.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { screen!!.requireView().findViewById<View>(R.id.remove).width > 0 }
        // The label lies on the screen, below the list (not under its bottom edge).
        LobbyStarter.press(screen!!.requireView().findViewById<TextView>(R.id.remove).also {
            assertEquals("Remove", it.text.toString())
            assertTrue("Remove lies off the screen", it.getGlobalVisibleRect(Rect()))
        })
        val confirm = LobbyStarter.awaitDialog("Remove this game from the device?")
        assertNotNull("no confirmation:\n" + LobbyStarter.describe(lobby), confirm)
        // The game's name on its own line below the question, not the message's html.
        assertTrue(LobbyStarter.describe(confirm!!), "Remove this game from the device?\n\nBlackjack" in LobbyStarter.describe(confirm))
        LobbyStarter.press(LobbyStarter.findClickable(confirm.window!!.decorView, Regex("^Remove$"))!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { gameLayer.getGameState(blackjack) == GameState.Non }
        assertEquals(GameState.Non, gameLayer.getGameState(blackjack))
        assertFalse(File(modules, "7/games/blackjack").exists())
        assertTrue(File(modules, "7/games/baccarat/game.js").isFile)
    }

    @Test
    fun gameZipWithoutFolderEntriesUnpacksIntoNewFolders() {
        // A game zip as common packers write it: a file in a subfolder, with no entry of its own for the folder, unpacked
        // into a games folder not made yet.
        val dir = RuntimeEnvironment.getApplication().getDir("modulesdir_html", Context.MODE_PRIVATE)
        val zip = File(dir, "blackjack.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("blackjack/game.js"))
            it.write("Blackjack".toByteArray())
        }
        runBlocking { ZipUtils.unpackZip(zip, File(dir, "7/games")) }
        assertEquals("Blackjack", File(dir, "7/games/blackjack/game.js").readText())
    }

    @Test
    fun damagedGameZipFailsItsUnpack() {
        // A game zip whose packed data is damaged: the unpack fails, so the caller does not count the game installed.
        val dir = RuntimeEnvironment.getApplication().getDir("modulesdir_html", Context.MODE_PRIVATE)
        val zip = File(dir, "baccarat.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("baccarat/game.js"))
            it.write("Baccarat".toByteArray())
        }
        // The entry's data starts after its 30-byte local header and its name.
        RandomAccessFile(zip, "rw").use { it.seek(30L + "baccarat/game.js".length); it.write(0xFF) }
        assertTrue(runCatching { runBlocking { ZipUtils.unpackZip(zip, File(dir, "7/games")) } }.isFailure)
    }

    @Test
    fun pausedGameDownloadResumes() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        // The user pauses Blackjack's download and resumes it; the CDN names no byte ranges, so it starts anew.
        val zip = File(RuntimeEnvironment.getApplication().cacheDir, "blackjack.zip")
        val url = servers.loadPhpUrl().replace("load.php", "games/platforms_res/7/blackjack.zip")
        val item = DownloadItem("blackjack", DownloadFileByUrl(url, zip, OkHttpClient()))
        item.pause()
        item.prepare()
        val buffer = ByteArray(1024)
        while (item.state != DownloadItem.State.Downloaded) item.downloadPart(buffer)
        assertEquals(listOf(zip), item.downloadedFiles)
        assertEquals(File("stubs/server-data/cdn/games/platforms_res/7/blackjack.zip").length(), zip.length())
    }

    private fun fetch(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        assertEquals(url, 200, connection.responseCode)
        return connection.inputStream.bufferedReader().readText()
    }
}
