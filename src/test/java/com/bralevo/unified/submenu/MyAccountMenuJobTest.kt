package com.bralevo.unified.submenu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.settings.SettingsFragment
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 35, sub-menus / My Account: in the lobby started the real way, the header's My account control opens the sub-menu with the
 * entries of the stand-in config's account menu, and pressing an entry (Settings) opens its screen.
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
}
