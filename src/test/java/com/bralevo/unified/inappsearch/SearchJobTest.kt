package com.bralevo.unified.inappsearch

import android.net.Uri
import android.widget.EditText
import com.bralevo.middle.deeplink.DeepLinkNavigator
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Search: the home screen's search bar opens the search screen (the licensee's search with games preview), where
 * typed text lists the lobby's games whose names hold it, whatever its case, with no "no results" label beside them;
 * a text no game holds shows that label alone. A search deep link opens the screen with its query in the field and
 * its results.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    private fun searchScreen(lobby: android.app.Activity): SearchFragment? =
        LobbyStarter.fragments(lobby).filterIsInstance<SearchFragment>().firstOrNull { it.view != null }

    private fun assertResults(lobby: android.app.Activity, expected: List<String>) {
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            searchScreen(lobby)?.view?.let { view -> expected.all { LobbyStarter.findText(view, it) != null } } == true
        }
        val view = requireNotNull(searchScreen(lobby)?.view) { "no search screen:\n" + LobbyStarter.describe(lobby) }
        val shown = LobbyStarter.describeView(view)
        for (game in expected) assertNotNull(shown, LobbyStarter.findText(view, game))
        assertNull(shown, LobbyStarter.findText(view, "Roulette"))
        assertNull(shown, LobbyStarter.findText(view, NO_RESULTS))
    }

    @Test
    fun searchBarFindsGamesByName() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.waitForText({ lobby.window.decorView }, "Search games"))
        LobbyStarter.tap(lobby.window.decorView, "Search games")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { searchScreen(lobby) != null }

        LobbyStarter.type(searchScreen(lobby)!!.requireView().findViewById(R.id.searchView), "RU")
        assertResults(lobby, listOf("Fruit Spin", "Gem Rush"))

        LobbyStarter.type(searchScreen(lobby)!!.requireView().findViewById(R.id.searchView), "poker")
        val view = searchScreen(lobby)!!.requireView()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { LobbyStarter.findText(view, NO_RESULTS) != null }
        assertNotNull(LobbyStarter.describeView(view), LobbyStarter.findText(view, NO_RESULTS))
        assertNull(LobbyStarter.describeView(view), LobbyStarter.findText(view, "Fruit Spin"))
    }

    @Test
    fun searchDeepLinkShowsItsQueryAndResults() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val splash = LobbyStarter.startLauncher {
            putExtra("LOAD_PHP", servers.loadPhpUrl())
            action = DeepLinkNavigator.DEEP_LINK_OPEN_ACTION
            data = Uri.parse("bralevo://pages/search?search=gem")
        }
        val lobby = LobbyStarter.followNextActivity(splash, Duration.ofSeconds(60)) { LobbyStarter.pressFirstButton(it) }!!
        assertResults(lobby, listOf("Gem Rush"))
        assertEquals("gem", searchScreen(lobby)!!.requireView().findViewById<EditText>(R.id.searchView).text.toString())
    }

    private companion object {
        const val NO_RESULTS = "No games match your search."
    }
}
