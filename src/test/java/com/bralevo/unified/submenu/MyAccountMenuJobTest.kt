package com.bralevo.unified.submenu

import android.app.Activity
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.settings.SettingsFragment
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sub-menus / My Account: in the lobby started the real way, the header's My account control opens the sub-menu with the
 * entries of the stand-in config's account menu, and pressing an entry (Settings) opens its screen; on game details opened
 * from a tile's info control, the details' header's My account does the same.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountMenuJobTest {

    @Test
    fun myAccountListsTheAccountMenuAndOpensAnEntry() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        openSettingsFromMyAccount(LobbyStarter.startLobby(servers))
    }

    @Test
    fun myAccountOnGameDetailsListsTheAccountMenuAndOpensAnEntry() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.waitForText({ lobby.window.decorView }, "Fruit Spin"))
        // The info control of Fruit Spin's tile, pressed again a second later while the list is still being laid out.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            LobbyStarter.press(LobbyStarter.gameTile(lobby.window.decorView, "Fruit Spin").findViewById(R.id.image_view_game_info))
            LobbyStarter.runLooperUntil(Duration.ofSeconds(1)) { shadowOf(lobby).peekNextStartedActivity() != null } != null
        }
        openSettingsFromMyAccount(LobbyStarter.start(LobbyStarter.awaitStarted(lobby)!!) as GameDetailsActivity)
    }

    companion object {
        /**
         * Presses the header's My account on [screen], checks the account menu's entries show, then presses Settings and
         * checks the settings screen opens (each menu screen takes the activity as its navigator).
         */
        fun openSettingsFromMyAccount(screen: Activity) {
            LobbyStarter.press(LobbyStarter.pressableWith(screen, Regex("^My account$"))!!)
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { "About" in LobbyStarter.texts(screen) }
            val shown = LobbyStarter.describe(screen)
            assertTrue(shown, LobbyStarter.texts(screen).containsAll(listOf("Settings", "Automatic removal", "Download games on Wi-Fi only", "About")))
            assertTrue("the Settings entry cannot be pressed:\n$shown", LobbyStarter.tap(screen.window.decorView, "Settings"))
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.fragments(screen).any { it is SettingsFragment } }
            assertTrue(LobbyStarter.describe(screen), LobbyStarter.fragments(screen).any { it is SettingsFragment })
        }
    }
}
