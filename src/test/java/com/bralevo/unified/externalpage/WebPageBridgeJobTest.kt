package com.bralevo.unified.externalpage

import android.view.View
import android.webkit.WebView
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.multiple.GameLaunchTest
import com.bralevo.unified.multiple.MultipleGamesActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On a web page: the lobby's register button opens the registration page (its URL from the gateway).
 * The page is given jsInterface and windowPost: the title it posts through windowPost becomes the header's title.
 * Its htcmd links act through the licensee's Web_Callbacks: goToLobby goes back to the lobby, launchgame opens the
 * named game, close closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageBridgeJobTest {

    @Test
    fun pageTitleAndHtcmdCommandsReachTheLobby() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as MainActivity
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { lobby.findViewById<View>(R.id.btn_register)?.isShown == true }
        var page: ExternalPageFragment? = null
        var webView: WebView? = null
        val openRegistration = {
            LobbyStarter.press(lobby.findViewById(R.id.btn_register))
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
                page = lobby.supportFragmentManager.fragments.filterIsInstance<ExternalPageFragment>().firstOrNull()
                webView = page?.view?.let { GameLaunchTest.allWebViews(it).firstOrNull() }
                webView?.let { shadowOf(it).lastLoadedUrl } != null
            }
            assertNotNull("no registration page:\n" + LobbyStarter.describe(lobby), webView)
        }
        val pageCloses = {
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { lobby.supportFragmentManager.fragments.none { it is ExternalPageFragment } }
            assertTrue(LobbyStarter.describe(lobby), lobby.supportFragmentManager.fragments.none { it is ExternalPageFragment })
        }
        openRegistration()
        val shadow = shadowOf(webView!!)
        assertEquals("https://www.standin.example/register", shadow.lastLoadedUrl)
        assertNotNull(shadow.getJavascriptInterface("jsInterface") as UnifiedWebViewClient.JavaScriptInterface)
        val windowPost = shadow.getJavascriptInterface(UnifiedWebViewClient.WINDOW_POST) as UnifiedWebViewClient.JsPostMessageInterface

        windowPost.setIframeTitle("Open an account")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { page!!.headerView.title == "Open an account" }
        assertEquals("Open an account", page!!.headerView.title)

        // goToLobby (the licensee's Web_Callbacks map it to the pages' goToHomePage) leaves the page for the lobby.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView!!, "htcmd://goToLobby"))
        pageCloses()

        // A second later (the header's buttons ignore a tap within half a second of the last) the page opens again.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(1)) { false }
        openRegistration()
        val client = shadowOf(webView!!).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView!!, "htcmd://launchgame?gamecode=gems"))
        val game = LobbyStarter.awaitStarted(lobby, Duration.ofSeconds(20))
        assertNotNull("launchgame opened no game:\n" + LobbyStarter.describe(lobby), game)
        assertEquals(MultipleGamesActivity::class.java.name, game!!.component?.className)
        assertEquals("gems", game.getParcelableExtra<LaunchGameParams>("gameParamsResult")!!.gameId)

        assertTrue(client.shouldOverrideUrlLoading(webView!!, "htcmd://close"))
        pageCloses()
    }
}
