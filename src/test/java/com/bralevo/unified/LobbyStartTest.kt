package com.bralevo.unified

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.bralevo.middle.analytics.AnalyticsImpl
import com.bralevo.standin.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.Collections

/**
 * Starts the app as its host does against the stand-in servers (on free ports; the launch intent names the CDN's
 * load.php, as the configuration chooser does): the splash must load the configuration and open the lobby, which
 * must show the stand-in content's games.
 */
@RunWith(RobolectricTestRunner::class)
class LobbyStartTest {

    @Test
    fun splashLoadsTheConfigurationAndOpensTheLobbyWithItsGames() {
        LobbyStarter.startServers(0, 0, 0).use { servers ->
            val questions = mutableListOf<String>()
            val lobby = startLobby(servers) { questions += LobbyStarter.describe(it); LobbyStarter.pressFirstButton(it) }
            val texts = LobbyStarter.texts(lobby)
            assertTrue("the lobby shows none of the games:\n" + LobbyStarter.describe(lobby), texts.any { it in GAMES })
            (questions + LobbyStarter.describe(lobby)).forEach(::assertShowsNoRawText)
            // Each one-time question is asked once.
            assertEquals(questions.distinct(), questions)
            // The header's menu control, the lobby's title and, per game, its type.
            assertTrue(LobbyStarter.describe(lobby), texts.containsAll(listOf("Menu", "Lobby", "Slot", "Table game")))
        }
    }

    private fun assertShowsNoRawText(shown: String) =
        assertEquals("raw keys, placeholders or transparent texts on screen:\n$shown", emptyList<String>(), LobbyStarter.rawTexts(shown))

    /**
     * Native login through the lobby's login screen: a wrong password gets PAS's message in the app's alert; the right
     * one closes the login screen and the header shows the balance of the player file (stubs/server-data/players.json).
     * The app's PAS client keeps only the scheme and host of its address, so PAS listens on its fixed port. The user
     * allows tracking at the splash: the analytics events (the login's among them) throw nothing.
     */
    @Test
    fun loginScreenLogsThePlayerInAndTheHeaderShowsTheBalance() {
        LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
            // What the app's analytics events throw (on its IO threads, to the app's crash handler).
            val thrown = Collections.synchronizedList(mutableListOf<Throwable>())
            val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                if (e.stackTrace.any { it.className == AnalyticsImpl::class.java.name }) thrown += e
                crashHandler?.uncaughtException(thread, e)
            }
            val lobby = startLobby(servers) {
                if ("track your activity" in LobbyStarter.describe(it)) LobbyStarter.press(it, "Allow") else LobbyStarter.pressFirstButton(it)
            }
            LobbyStarter.press(LobbyStarter.findClickable(lobby, Regex("log ?in", RegexOption.IGNORE_CASE))!!)
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { lobby.findViewById<View>(R.id.username_field)?.isShown == true }
            val userName = lobby.findViewById<EditText>(R.id.username_field)

            assertShowsNoRawText(LobbyStarter.describe(lobby))
            val textStart = { f: EditText -> IntArray(2).also { f.getLocationInWindow(it) }[0] + f.totalPaddingLeft }
            assertEquals("the user name and the password start apart", textStart(userName), textStart(lobby.findViewById(R.id.password_field)))
            LobbyStarter.logIn(lobby, "player1", "not-the-password")
            val alert = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
            assertNotNull("a wrong password shows no alert:\n" + LobbyStarter.describe(lobby), alert)
            alert!!
            assertTrue(LobbyStarter.describe(alert), "The user name or password is wrong." in LobbyStarter.describe(alert))
            assertShowsNoRawText(LobbyStarter.describe(alert))
            LobbyStarter.pressFirstButton(alert)

            val dialogs = ShadowDialog.getShownDialogs().size
            LobbyStarter.logIn(lobby, "player1", "Secret123")
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { !userName.isShown && "125,50 €" in LobbyStarter.texts(lobby) }
            (ShadowDialog.getShownDialogs().drop(dialogs).map { LobbyStarter.describe(it) } + LobbyStarter.describe(lobby))
                .forEach(::assertShowsNoRawText)
            assertFalse("the login screen stays open:\n" + LobbyStarter.describe(lobby), userName.isShown)
            assertTrue("the header shows no balance:\n" + LobbyStarter.describe(lobby), "125,50 €" in LobbyStarter.texts(lobby))
            assertTrue("the balance touches Deposit", lobby.findViewById<View>(R.id.balance_button_container).right < lobby.findViewById<View>(R.id.btn_deposit).left)
            assertEquals("analytics events threw: ${thrown.firstOrNull()}", 0, thrown.size)
        }
    }

    /** A broken configuration file stops the start on the splash's error, whose Retry (on screen) loads the restored file. */
    @Test
    fun aBrokenFileShowsTheErrorAndItsRetryLoadsTheRestoredFile() {
        val data = Files.createTempDirectory("data").toFile().also { File("stubs/server-data").copyRecursively(it) }
        val file = File(data, "cdn/shared/shared_base.json")
        val text = file.readText()
        file.writeText(text.take(2000))
        StandInServers.start(data.toPath(), 0, 0, 0, StandInServers.PING_SECONDS).use { servers ->
            val splash = LobbyStarter.startSplash(servers)
            val retry = splash.findViewById<View>(R.id.retry)
            LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { retry.isShown }
            file.writeText(text)
            LobbyStarter.press(retry)
            assertEquals(MainActivity::class.java, LobbyStarter.followToLobby(splash).javaClass)
        }
    }

    private fun startLobby(servers: StandInServers, answer: (Dialog) -> Unit = { LobbyStarter.pressFirstButton(it) }): Activity {
        val lobby = LobbyStarter.startLobby(servers, answer = answer)
        assertEquals("com.bralevo.unified.MainActivity", lobby.javaClass.name)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.texts(lobby).any { it in GAMES } }
        return lobby
    }

    companion object {
        // The games of stubs/server-data/cdn/content/content.json
        val GAMES = setOf("Fruit Spin", "Gem Rush", "Roulette", "Blackjack", "Baccarat")
    }
}
