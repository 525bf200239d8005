package com.bralevo.unified.submenu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.settings.SettingsFragment
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 35, sub-menus / My Account: in the lobby started the real way, the header's My account control opens the sub-menu with the
 * entries of the stand-in config's account menu, and pressing an entry (Settings) opens its screen; on game details opened
 * from a tile's info control, the details' header's My account opens the same menu, and its Settings opens the settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountMenuJobTest {


    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun myAccountListsTheAccountMenuAndOpensAnEntry() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)

        LobbyStarter.press(LobbyStarter.pressableWith(lobby, Regex("^My account$"))!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { "About" in LobbyStarter.texts(lobby) }
        val shown = LobbyStarter.describe(lobby)
        assertTrue(shown, LobbyStarter.texts(lobby).containsAll(listOf("Settings", "About")))

        val settings = generateSequence(lobby.window.decorView.withText("Settings")) { it.parent as? View }
            .firstOrNull { it.isClickable }
        assertNotNull("the Settings entry cannot be pressed:\n$shown", settings)
        LobbyStarter.press(settings!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            LobbyStarter.fragments(lobby).any { it is SettingsFragment }
        }
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.fragments(lobby).any { it is SettingsFragment })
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
        val details = LobbyStarter.start(LobbyStarter.awaitStarted(lobby)!!) as GameDetailsActivity

        LobbyStarter.press(LobbyStarter.pressableWith(details, Regex("^My account$"))!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { "About" in LobbyStarter.texts(details) }
        assertTrue(LobbyStarter.describe(details), LobbyStarter.texts(details).containsAll(listOf("Settings", "About")))

        LobbyStarter.press(generateSequence(details.window.decorView.withText("Settings")) { it.parent as? View }.first { it.isClickable })
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.fragments(details).any { it is SettingsFragment } }
        assertTrue(LobbyStarter.describe(details), LobbyStarter.fragments(details).any { it is SettingsFragment })
    }
}
