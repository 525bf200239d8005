package com.bralevo.unified.settings

import android.view.View
import android.widget.CompoundButton
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Settings and about: in the lobby started the real way, the menu's Settings entry lists game management,
 * game sounds (a switch that stores the sound setting) and about, each with its label; About opens the about screen
 * with the app's version and date.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    @Test
    fun settingsListsItsRowsAndAboutShowsTheVersion() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        val settings = (lobby.application as LobbyApplication).middleLayer.settings
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.openMenuEntry(lobby, "Settings"))
        LobbyStarter.assertShows(lobby, listOf("Game management", "Game sounds", "About"))

        val soundOn = settings.isSoundEnabled
        val soundsRow = generateSequence(LobbyStarter.findText(lobby.window.decorView, "Game sounds")) { it.parent as? View }
            .first { it.findViewById<View>(R.id.switcher) != null }
        LobbyStarter.press(soundsRow.findViewById<CompoundButton>(R.id.switcher))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { settings.isSoundEnabled != soundOn }
        assertEquals(!soundOn, settings.isSoundEnabled)

        LobbyStarter.tap(lobby.window.decorView, "About")
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(10)) { LobbyStarter.texts(lobby).any { it.startsWith("Version: ") } }
        val texts = LobbyStarter.texts(lobby)
        assertTrue(LobbyStarter.describe(lobby), texts.any { it.startsWith("Version: ") } && texts.any { it.startsWith("Date: ") })
    }
}
