package com.bralevo.unified.sportswrapper

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.multiple.GameLaunchTest
import com.bralevo.unified.promotions.PromotionsFragment
import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sportsbook inside the lobby: with player1 logged in, the menu's Sports entry opens the wrapper, whose
 * WebView loads the page the gateway's URL list names and shows the loading view until the page sends htcmd
 * portalReady and sportsbookReady (the licensee's Web_Callbacks name the page's commands); the page's htcmd logout
 * logs the player out; openPromotionsPage, openCasinoPage and goToExternalPage open the promotions, the home screen
 * and the page named.
 */
@RunWith(RobolectricTestRunner::class)
class SportsbookWrapperJobTest {

    @Test
    fun sportsEntryLoadsThePageAndFollowsItsCommands() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        val userService = (lobby.application as LobbyApplication).middleLayer.userService
        LobbyStarter.logInPastTheMessages(lobby, "player1", "Secret123", LobbyStarter.PLAYER1_MESSAGES)
        assertTrue(userService.userState.isLoggedIn)

        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "Sports"))
        var sports: SportsbookWrapperFragment? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            sports = LobbyStarter.fragments(lobby).filterIsInstance<SportsbookWrapperFragment>().firstOrNull()
            sports?.webView?.url != null
        }
        val webView = requireNotNull(sports?.webView) { "no sportsbook WebView:\n" + LobbyStarter.describe(lobby) }
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("https://sports.standin.example/"))
        val loading = sports!!.requireView().findViewById<View>(R.id.externalPageLoadingView)
        assertEquals(View.VISIBLE, loading.visibility)

        val client = sports!!.webViewClient!!
        assertTrue(client.shouldOverrideUrlLoading(webView, "htcmd://portalReady"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "htcmd://sportsbookReady"))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { loading.visibility == View.GONE }
        assertEquals(View.GONE, loading.visibility)

        client.shouldOverrideUrlLoading(webView, "htcmd://logout")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { !userService.userState.isLoggedIn }
        assertFalse("the page's logout leaves the player logged in", userService.userState.isLoggedIn)
    }

    /**
     * Opens the menu's Sports entry, lets its page (once its URL holds [page]) send [commands] and returns the
     * fragments that show once [done].
     */
    private fun sendFromSports(lobby: Activity, vararg commands: String, page: Regex = Regex(""), done: (List<Fragment>) -> Boolean): List<Fragment> {
        assertTrue(LobbyStarter.openMenuEntry(lobby, "Sports"))
        var sports: SportsbookWrapperFragment? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            sports = LobbyStarter.fragments(lobby).filterIsInstance<SportsbookWrapperFragment>().firstOrNull { it.isVisible }
            sports?.webView?.url?.contains(page) == true
        }
        commands.forEach { assertTrue(sports!!.webViewClient!!.shouldOverrideUrlLoading(sports!!.webView!!, it)) }
        val shown = { LobbyStarter.fragments(lobby).filter { it.isVisible } }
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { done(shown()) }
        return shown()
    }

    @Test
    fun pageCommandsOpenThePromotionsTheCasinoAndOtherPages() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        val promotions = sendFromSports(lobby, "htcmd://openPromotionsPage") { shown -> shown.any { it is PromotionsFragment } }
        assertTrue(promotions.toString(), promotions.any { it is PromotionsFragment })

        val casino = sendFromSports(lobby, "htcmd://openCasinoPage") { shown -> shown.none { it is SportsbookWrapperFragment } && shown.any { it is MainScreenFragment } }
        assertTrue(casino.toString(), casino.none { it is SportsbookWrapperFragment } && casino.any { it is MainScreenFragment })

        val rules = "https://help.standin.example/sports-rules"
        val page = sendFromSports(lobby, "htcmd://goToExternalPage?pageUrl=" + Uri.encode(rules)) { shown ->
            shown.any { it is ExternalPageFragment }
        }.filterIsInstance<ExternalPageFragment>().firstOrNull()
        assertNotNull("no page opened:\n" + LobbyStarter.describe(lobby), page)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { GameLaunchTest.allWebViews(page!!.requireView()).any { shadowOf(it).lastLoadedUrl != null } }
        assertEquals(rules, shadowOf(GameLaunchTest.allWebViews(page!!.requireView()).first()).lastLoadedUrl)
    }

    /**
     * Sports opened again shows the page that was ready without its loading view; after a login it loads the
     * page with the player's session, whose loading view goes once the page is ready.
     */
    @Test
    fun sportsOpenedAgainShowsTheReadyPageAndAfterALoginThePlayersPage() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        val sports = { shown: List<Fragment> -> shown.filterIsInstance<SportsbookWrapperFragment>().single() }
        val loaded = { shown: List<Fragment> -> sports(shown).requireView().findViewById<View>(R.id.externalPageLoadingView).visibility == View.GONE }
        val ready = arrayOf("htcmd://portalReady", "htcmd://sportsbookReady")
        assertTrue(loaded(sendFromSports(lobby, *ready, done = loaded)))
        assertTrue(LobbyStarter.openMenuEntry(lobby, "Home"))
        assertTrue("the loading view stays over the page opened again", loaded(sendFromSports(lobby, done = loaded)))

        assertTrue(LobbyStarter.openMenuEntry(lobby, "Home"))
        LobbyStarter.logInPastTheMessages(lobby, "player1", "Secret123", LobbyStarter.PLAYER1_MESSAGES)
        val session = Regex("session=\\w+")
        val shown = sendFromSports(lobby, *ready, page = session, done = loaded)
        assertTrue(shadowOf(sports(shown).webView).lastLoadedUrl, session.containsMatchIn(shadowOf(sports(shown).webView).lastLoadedUrl))
        assertTrue("the loading view stays over the player's page", loaded(shown))
    }
}
