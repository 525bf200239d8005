package com.bralevo.unified.dialogs.virtualcard

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.bralevo.standin.StandInServers
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Virtual card: the app menu's virtual card entry (Menu_Config) shows a logged-in player's card: the name and
 * title from the player info and the QR code that the QR code service (the CDN stand-in) draws for the player's
 * active ID token; its button closes it. A player without an ID token gets the card's error.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualCardJobTest {

    @Test
    fun menuEntryShowsThePlayersCardWithItsCode() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as BaseActivity
        val middle = (lobby.application as LobbyApplication).middleLayer
        // The entry as the app menu (drawer) holds it and hands it on when tapped.
        val entry = requireNotNull(middle.repository.menuConfig.getMenuItemStyleById("menu_app_element:virtual_card"))

        LobbyStarter.logIn(lobby, "player6", "Secret666")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { "75,00 €" in LobbyStarter.texts(lobby) }
        lobby.handleMenuAction(entry, null)
        val card = LobbyStarter.awaitDialog("Mr Jan Novak")
        assertNotNull("no card:\n" + LobbyStarter.describe(lobby), card)
        assertTrue(LobbyStarter.describe(card!!), "Show this code at the cash desk." in LobbyStarter.describe(card))
        val code = (card.findViewById<ImageView>(R.id.iv_content_image).drawable as BitmapDrawable).bitmap
        assertEquals(160, code.width)
        LobbyStarter.press(card, "Close")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { !card.isShowing }
        assertFalse(card.isShowing)
    }

    @Test
    fun playerWithoutAnIdTokenGetsTheError() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as BaseActivity
        LobbyStarter.logIn(lobby, "player5", "Secret555")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { "40,00 €" in LobbyStarter.texts(lobby) }
        lobby.handleMenuAction(requireNotNull(
            (lobby.application as LobbyApplication).middleLayer.repository.menuConfig.getMenuItemStyleById("menu_app_element:virtual_card")), null)
        assertNotNull("no error:\n" + LobbyStarter.describe(lobby), LobbyStarter.awaitDialog("Your virtual card cannot be shown now."))
    }
}
