package com.bralevo.unified.moreapp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * More apps: in the lobby started the real way, the menu's More apps entry lists the sister apps of the
 * stand-in More_From_Config; one that is not installed offers its download, which goes to its Play Store page; one that
 * is installed offers Play, which opens it. The home screen's tile of the sister app does the same on a tap.
 */
@RunWith(RobolectricTestRunner::class)
class MoreAppsJobTest {

    /**
     * Taps the home screen's sister-app tile where a user does, on its title once scrolled into view: the tile's tap
     * target must cover it (one of no height leaves the tile dead). Returns the screen the tap opens.
     */
    private fun tapHomeTile(lobby: Activity): Intent? {
        // The sister apps follow the games, below the screen's fold: the user scrolls down to them.
        LobbyStarter.assertShows(lobby, listOf("Blackjack"))
        lobby.findViewById<RecyclerView>(R.id.games_list).scrollBy(0, 10000)
        LobbyStarter.assertShows(lobby, listOf("Stand-in Poker"))
        generateSequence(LobbyStarter.findText(lobby, "Stand-in Poker") as View?) { it.parent as? View }
            .filterIsInstance<RecyclerView>().first().scrollBy(0, 10000)
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(1)) { false }
        val title = LobbyStarter.findText(lobby, "Stand-in Poker")!!
        val target = (title.parent as View).findViewById<View>(R.id.ripple_effect_button)
        val (spot, cover) = Rect() to Rect()
        assertTrue("the tile's tap target does not cover its title:\n" + LobbyStarter.describe(lobby),
            title.getGlobalVisibleRect(spot) && target.getGlobalVisibleRect(cover) && cover.contains(spot))
        shadowOf(lobby).nextStartedActivity
        // The tile knows its download state a moment after it shows; a tap before that does nothing, so the user taps again.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.press(target); shadowOf(lobby).peekNextStartedActivity() != null }
        return shadowOf(lobby).nextStartedActivity
    }

    @Test
    fun moreAppsListsTheSisterAppsAndSendsToTheStore() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        assertEquals("com.bralevo.standin.poker", tapHomeTile(lobby)?.data?.getQueryParameter("id"))
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "More apps"))
        LobbyStarter.assertShows(lobby, listOf("Stand-in Poker", "Poker tables from the same casino.", "Download"))

        shadowOf(lobby).nextStartedActivity
        LobbyStarter.tap(lobby.window.decorView, "Download")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { shadowOf(lobby).peekNextStartedActivity() != null }
        assertEquals("com.bralevo.standin.poker", shadowOf(lobby).nextStartedActivity?.data?.getQueryParameter("id"))
    }

    @Test
    fun anInstalledSisterAppOpensWithPlay() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val poker = ComponentName("com.bralevo.standin.poker", "com.bralevo.standin.poker.Tables")
        val device = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        device.addActivityIfNotPresent(poker)
        device.addIntentFilterForActivity(poker, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            addCategory(Intent.CATEGORY_DEFAULT)
        })
        val lobby = LobbyStarter.startLobby(servers)
        assertEquals(poker, tapHomeTile(lobby)?.component)
        assertTrue(LobbyStarter.openMenuEntry(lobby, "More apps"))
        LobbyStarter.assertShows(lobby, listOf("Stand-in Poker", "Play"))

        shadowOf(lobby).nextStartedActivity
        assertTrue(LobbyStarter.tap(lobby.window.decorView, "Play"))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { shadowOf(lobby).peekNextStartedActivity() != null }
        assertEquals(poker, shadowOf(lobby).nextStartedActivity?.component)
    }
}
