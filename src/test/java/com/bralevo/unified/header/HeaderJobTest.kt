package com.bralevo.unified.header

import android.view.View
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.submenu.SubmenuFragment
import com.bralevo.unified.settings.SettingsFragment
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The lobby's header: in the lobby started the real way, the header's My account control opens the account
 * menu, whose header offers the settings control (it takes the account control's place there), which opens the
 * settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class HeaderJobTest {

    private fun settingsShown(lobby: android.app.Activity) = LobbyStarter.fragments(lobby).any { it is SettingsFragment && it.isResumed }

    @Test
    fun headerSettingsControlOpensTheSettings() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.press(LobbyStarter.pressableWith(lobby, Regex("^My account$"))!!)
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(10)) { LobbyStarter.fragments(lobby).any { it is SubmenuFragment && it.isResumed } }

        // The account menu's own header (its list also has a Settings entry).
        val settings = LobbyStarter.fragments(lobby).filterIsInstance<SubmenuFragment>().lastOrNull()?.headerView
            ?.findViewById<View>(R.id.btn_settings)
        assertTrue("no settings control:\n" + LobbyStarter.describe(lobby), settings?.isShown == true)
        LobbyStarter.press(settings!!)
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(10)) { settingsShown(lobby) }
        assertTrue(LobbyStarter.describe(lobby), settingsShown(lobby))
    }
}
