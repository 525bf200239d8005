package com.bralevo.unified.moreapp

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.bralevo.unified.LobbyStarter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 31, more apps: in the lobby started the real way, the menu's More apps entry lists the sister apps of the
 * stand-in More_From_Config; one that is not installed offers its download, which goes to its Play Store page; one that
 * is installed offers Play, which opens it.
 */
@RunWith(RobolectricTestRunner::class)
class MoreAppsJobTest {

    @Test
    fun moreAppsListsTheSisterAppsAndSendsToTheStore() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "More apps"))
        LobbyStarter.assertShows(lobby, listOf("Stand-in Poker", "Poker tables from the same casino.", "Download"))

        shadowOf(lobby).nextStartedActivity
        LobbyStarter.tap(lobby.window.decorView, "Download")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { shadowOf(lobby).peekNextStartedActivity() != null }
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
        assertTrue(LobbyStarter.openMenuEntry(lobby, "More apps"))
        LobbyStarter.assertShows(lobby, listOf("Stand-in Poker", "Play"))

        shadowOf(lobby).nextStartedActivity
        assertTrue(LobbyStarter.tap(lobby.window.decorView, "Play"))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { shadowOf(lobby).peekNextStartedActivity() != null }
        assertEquals(poker, shadowOf(lobby).nextStartedActivity?.component)
    }
}
