package com.bralevo.unified.sportswrapper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.UrlsConfig
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.sportswrapper.sportsbook.SportsbookWrapperFragment
import java.time.Duration
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 33, sportsbook inside the lobby: a sportsbook menu entry opens the wrapper in the lobby, whose WebView loads
 * the entry's page and shows the loading view until the page sends htcmd portalReady and sportsbookReady; the
 * page's htcmd openLogin opens the lobby's login screen.
 */
@RunWith(RobolectricTestRunner::class)
class SportsbookWrapperJobTest {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun sportsbookEntryLoadsThePageAndFollowsItsCommands() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        val middle = (lobby.application as LobbyApplication).middleLayer
        // The licensee's Web_Callbacks that name the sportsbook page's commands.
        middle.repository.configs.urlsConfig.commandMappingConfig = ConfigJsonParser.fromJson<UrlsConfig>(
            """{"URL_Mapping":{},"URL_Params_Config":{},"Web_Callbacks":{"lobby":{
               "htcmd://portalReady":{"action":"portalReady"},"htcmd://sportsbookReady":{"action":"sportsbookReady"},
               "htcmd://openLogin":{"action":"openLogin"}}}}"""
        )!!.commandMappingConfig
        // The entry names its page by IMS URL type, which the gateway's URL list (players.json) resolves.
        val entry = ConfigJsonParser.fromJson<MenuItemWrapperStyle>(
            """{"id":"menu_app_element:sports","string:name":"Sports","action":{"string:type":"OpenWebSportsWrapper","url":"Sportsbook"}}"""
        )!!
        runBlocking { ConfigJsonParser.lazyConfigParserJobs.joinAll() }

        (lobby as MainActivity).handleMenuAction(entry, null)
        var sports: SportsbookWrapperFragment? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            sports = lobby.supportFragmentManager.all().filterIsInstance<SportsbookWrapperFragment>().firstOrNull()
            sports?.webView?.url != null
        }
        val webView = requireNotNull(sports?.webView) { "no sportsbook WebView:\n" + LobbyStarter.describe(lobby) }
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.startsWith("https://sports.standin.example/"))
        val loading = sports!!.requireView().findViewById<View>(R.id.externalPageLoadingView)
        assertEquals(View.VISIBLE, loading.visibility)

        val client = sports!!.webViewClient!!
        assertTrue(client.shouldOverrideUrlLoading(webView, "htcmd://portalReady"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "htcmd://sportsbookReady"))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { loading.visibility == View.GONE }
        assertEquals(View.GONE, loading.visibility)

        client.shouldOverrideUrlLoading(webView, "htcmd://openLogin")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { lobby.supportFragmentManager.all().any { it is BaseLoginFragment<*, *> } }
        assertTrue(LobbyStarter.describe(lobby), lobby.supportFragmentManager.all().any { it is BaseLoginFragment<*, *> })
    }
}
