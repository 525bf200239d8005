package com.bralevo.unified.html.game

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.html_game_menu.HtmlMenuDialog
import com.bralevo.unified.multiple.GameLaunchTest
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.submenu.MyAccountMenuJobTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * On the game page: a game opened from the lobby shows the native menu button its technology asks for;
 * a tap opens the in-game menu with the items for a logged-out player, and its "back to the lobby" item closes the
 * game; Back asks before it closes the game, and so does the close control of the game's loading screen. The game's
 * messages reach the lobby's protocol handler through both interfaces the page is given: jsInterface
 * (window.webkit.messageHandlers) and windowPost. The page's htcmd links act through the licensee's Web_Callbacks:
 * switchtogame opens the named game, goToLobby closes the game. A logged-out player's play for real opens the login
 * screen over the game.
 */
@RunWith(RobolectricTestRunner::class)
class InGameMenuJobTest {

    private fun openGame(servers: StandInServers, logIn: (Activity) -> Unit = {}): Pair<MultipleGamesActivity, HtmlGameFragment> {
        val lobby = LobbyStarter.startLobby(servers).also(logIn)
        return gamePage(LobbyStarter.start(LobbyStarter.tapTile(lobby, "Gem Rush")!!) as MultipleGamesActivity)
    }

    private fun gamePage(games: MultipleGamesActivity): Pair<MultipleGamesActivity, HtmlGameFragment> {
        var game: HtmlGameFragment? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            game = games.supportFragmentManager.fragments.filterIsInstance<HtmlGameFragment>().firstOrNull()
            game?.menuButton?.isShown == true && webView(game!!)?.let { shadowOf(it).lastLoadedUrl } != null
        }
        assertNotNull("no game page with a menu button:\n" + LobbyStarter.describe(games), game?.menuButton)
        return games to game!!
    }

    /** Taps the game's menu button; returns the in-game menu once its list shows its items. */
    private fun openMenu(games: MultipleGamesActivity, game: HtmlGameFragment): HtmlMenuDialog {
        LobbyStarter.press(game.menuButton!!)
        var menu: HtmlMenuDialog? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            menu = game.childFragmentManager.findFragmentByTag(HtmlMenuDialog.TAG) as HtmlMenuDialog?
            (menu?.view?.findViewById<RecyclerView>(R.id.game_menu_list)?.childCount ?: 0) > 0
        }
        assertNotNull("the menu did not open:\n" + LobbyStarter.describe(games), menu)
        return menu!!
    }

    /** Opens the game logged out and posts play for real through windowPost; returns the game and the login it starts over it. */
    private fun loginOverTheGame(servers: StandInServers): Triple<MultipleGamesActivity, HtmlGameFragment, Activity> {
        val (games, game) = openGame(servers)
        val windowPost = shadowOf(webView(game)!!).getJavascriptInterface(UnifiedWebViewClient.WINDOW_POST) as UnifiedWebViewClient.JsPostMessageInterface
        windowPost.handleMessage("""{"_type":"ucip.switchmode.g2wPlayForRealCommand"}""")
        return Triple(games, game, LobbyStarter.start(LobbyStarter.awaitStarted(games)!!))
    }

    private fun webView(screen: Fragment): WebView? = screen.view?.let { GameLaunchTest.allWebViews(it).firstOrNull() }

    @Test
    fun menuButtonOpensTheMenuWhoseItemClosesTheGame() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val (games, game) = openGame(servers)
        // The licensee's menu button art is a plain blue square, named by its description.
        assertEquals("Game menu", game.menuButton!!.contentDescription)
        assertNotNull(game.menuButton!!.background)
        val menu = openMenu(games, game)
        val shown = LobbyStarter.describe(menu.requireDialog())
        assertTrue(shown, "Back to the lobby" in shown && "Deposit" in shown && "Free spins" !in shown && "Game history" !in shown)
        val list = menu.requireView().findViewById<RecyclerView>(R.id.game_menu_list)
        // Each item is described by its translated description, not its id.
        assertEquals(listOf("Close the game and go back to the lobby", "Add money to your account"),
            (0 until list.childCount).map { list.getChildAt(it).contentDescription.toString() })
        LobbyStarter.press(list.getChildAt(0))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { games.isFinishing }
        assertTrue("the game stays open:\n" + LobbyStarter.describe(games), games.isFinishing)
    }

    /** Game history: a logged-in player's in-game menu opens the history page at the IMS list's `bet` URL. */
    @Test
    fun gameHistoryItemOpensTheHistoryPage() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val (games, game) = openGame(servers) { LobbyStarter.logInPastTheMessages(it, "account1", "Account1234") }
        val list = openMenu(games, game).requireView().findViewById<RecyclerView>(R.id.game_menu_list)
        LobbyStarter.press((0 until list.childCount).map { list.getChildAt(it) }.first { it.contentDescription == "Game history" })
        val page = LobbyStarter.start(LobbyStarter.awaitStarted(games) ?: throw AssertionError("Game history opened nothing"))
        var url: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            url = GameLaunchTest.allWebViews(page.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
            url != null
        }
        assertTrue("$url", url?.startsWith("http://127.0.0.1:${servers.cdn.port}/history/index.html?temptoken=") == true)
        assertTrue(LobbyStarter.describe(page), LobbyStarter.findText(page, "Game history")?.isShown == true)
        assertTrue("the page gets no height", GameLaunchTest.allWebViews(page.window.decorView).any { it.isShown && it.measuredHeight > 0 })
        MyAccountMenuJobTest.openSettingsFromMyAccount(page)
    }

    @Test
    fun backAsksBeforeTheGameCloses() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val (games, _) = openGame(servers)
        games.onBackPressedDispatcher.onBackPressed()
        val confirm = LobbyStarter.awaitDialog("Leave the game?", Duration.ofSeconds(20))
        assertNotNull("Back asked nothing:\n" + LobbyStarter.describe(games), confirm)
        assertTrue(LobbyStarter.describe(confirm!!), "switch \"Don't ask again\" off" in LobbyStarter.describe(confirm))
        LobbyStarter.press(confirm, "Yes")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { games.isFinishing }
        assertTrue("the game stays open:\n" + LobbyStarter.describe(games), games.isFinishing)
    }

    /**
     * While the game gets ready, its loading screen's close control (top start) asks, in words, whether to leave: Stay
     * keeps the game, Leave closes it.
     */
    @Test
    fun loadingScreenCloseAsksToStayOrLeave() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val (games, game) = openGame(servers)
        val loading = game.requireView().findViewById<ViewGroup>(R.id.loading_screen_container)
        assertTrue(LobbyStarter.describeView(loading), "Getting the game ready…" in LobbyStarter.describeView(loading))
        val close = loading.findViewById<View>(R.id.close_image_view)
        val stay = askToLeave(games, close, null)
        LobbyStarter.press(stay, "Stay")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(2)) { false }
        assertFalse(stay.isShowing)
        assertFalse("Stay closed the game", games.isFinishing)
        assertTrue("Stay closed the game:\n" + LobbyStarter.describe(games), game.isAdded && loading.isShown)
        LobbyStarter.press(askToLeave(games, close, stay), "Leave")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { games.isFinishing }
        assertTrue("the game stays open:\n" + LobbyStarter.describe(games), games.isFinishing)
    }

    /** Presses the loading screen's [close] control; returns the confirmation it shows (not [before]), whose texts read. */
    private fun askToLeave(games: MultipleGamesActivity, close: View, before: Dialog?): Dialog {
        LobbyStarter.press(close)
        var confirm: Dialog? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            confirm = (games.supportFragmentManager.findFragmentByTag("GAME_LAUNCH_EXIT_DIALOG") as DialogFragment?)?.dialog
                ?.takeIf { it.isShowing && it !== before }
            confirm != null
        }
        assertNotNull("the close control asked nothing:\n" + LobbyStarter.describe(games), confirm)
        val shown = LobbyStarter.describe(confirm!!)
        assertEquals(shown, emptyList<String>(), LobbyStarter.rawTexts(shown))
        return confirm!!
    }

    /** A page the game opens in a new window lies over the game with its own close control, whose tap closes it. */
    @Test
    fun popupPageClosesWithItsCloseControl() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val (games, game) = openGame(servers)
        val page = webView(game)!!
        shadowOf(page).webChromeClient.onCreateWindow(page, false, true, Message.obtain(Handler(Looper.getMainLooper())).apply { obj = page.WebViewTransport() })
        val popups = game.requireView().findViewById<ViewGroup>(R.id.popup_web_view_container)
        assertEquals(1, popups.childCount)
        val close = game.requireView().findViewById<View>(R.id.close_image_view)
        LobbyStarter.runFramesUntil(games, Duration.ofSeconds(20)) { close.isShown && close.width > 0 }
        LobbyStarter.press(close)
        assertEquals(0, popups.childCount)
    }

    @Test
    fun gameMessagesReachTheProtocolHandlerThroughBothInterfaces() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val (games, game) = openGame(servers)
        val page = shadowOf(webView(game)!!)
        val jsInterface = page.getJavascriptInterface("jsInterface") as UnifiedWebViewClient.JavaScriptInterface
        val windowPost = page.getJavascriptInterface(UnifiedWebViewClient.WINDOW_POST) as UnifiedWebViewClient.JsPostMessageInterface

        jsInterface.messageHandlers("""{"_type":"ucip.basic.g2wInitializationRequest","version":"2.0","features":["closegame"]}""")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { page.lastEvaluatedJavascript?.contains("w2gInitializationResponse") == true }
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.startsWith("window.nw.sendToCP("))

        windowPost.handleMessage("""{"_type":"ucip.basic.g2wCloseGameFrameCommand"}""")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { games.isFinishing }
        assertEquals(true, games.isFinishing)
    }

    @Test
    fun playForRealOpensTheLoginOverTheGame() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val (games, game, login) = loginOverTheGame(servers)
        LobbyStarter.logIn(login, "account1", "Account1234")
        assertTrue("the login screen stays:\n" + LobbyStarter.describe(login), login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // Once logged in, the game reloads for real, with the player's token.
        shadowOf(games).receiveResult(login.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { shadowOf(webView(game)!!).lastLoadedUrl.contains("real=1") }
        assertTrue(shadowOf(webView(game)!!).lastLoadedUrl, Regex("[?&]real=1&temptoken=\\w").containsMatchIn(shadowOf(webView(game)!!).lastLoadedUrl))
    }

    /** Once play for real's login has reloaded the game for real, the in-game menu holds the logged-in player's items. */
    @Test
    fun menuAfterPlayForRealShowsTheLoggedInItems() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val (games, game, login) = loginOverTheGame(servers)
        LobbyStarter.logIn(login, "account1", "Account1234")
        shadowOf(games).receiveResult(login.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { shadowOf(webView(game)!!).lastLoadedUrl.contains("real=1") }
        val shown = LobbyStarter.describe(openMenu(games, game).requireDialog())
        assertTrue(shown, "Game history" in shown)
    }

    /** The login over the game's Join now opens the registration page at its URL, with no error. */
    @Test
    fun joinNowOnTheLoginOverTheGameOpensTheRegistrationPage() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val login = loginOverTheGame(servers).third
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { login.findViewById<View>(R.id.join_now_btn)?.isShown == true }
        LobbyStarter.press(login.findViewById(R.id.join_now_btn))
        val error = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && "could not be opened" in LobbyStarter.describe(it) } }
        var url: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            url = LobbyStarter.fragments(login).filterIsInstance<ExternalPageFragment>()
                .firstNotNullOfOrNull { page -> webView(page)?.let { shadowOf(it).lastLoadedUrl } }
            url != null || error() != null
        }
        assertEquals(LobbyStarter.describe(login), "https://www.standin.example/register", url)
        assertEquals(null, error()?.let { LobbyStarter.describe(it) })
    }

    /** The login over the game's header My account opens the account menu, and its Settings opens. */
    @Test
    fun myAccountOnTheLoginOverTheGameShowsTheMenu() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        MyAccountMenuJobTest.openSettingsFromMyAccount(loginOverTheGame(servers).third)
    }

    @Test
    fun pageCommandsSwitchGamesAndGoBackToTheLobby() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val (games, game) = openGame(servers)
        // The player plays a while: the lobby ignores a second launch within half a second of the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(game.unifiedWebViewClient.shouldOverrideUrlLoading(webView(game)!!, "htcmd://switchtogame?code=roulette"))
        val next = LobbyStarter.awaitStarted(games)
        assertEquals("roulette", next?.getParcelableExtra<LaunchGameParams>("gameParamsResult")?.gameId)

        val (roulette, rouletteGame) = gamePage(LobbyStarter.start(next!!) as MultipleGamesActivity)
        assertTrue(rouletteGame.unifiedWebViewClient.shouldOverrideUrlLoading(webView(rouletteGame)!!, "htcmd://goToLobby"))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { roulette.isFinishing }
        assertTrue("the game stays open:\n" + LobbyStarter.describe(roulette), roulette.isFinishing)
    }
}
