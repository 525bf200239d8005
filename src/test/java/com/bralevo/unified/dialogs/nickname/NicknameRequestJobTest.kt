package com.bralevo.unified.dialogs.nickname

import android.view.View
import com.bralevo.standin.StandInServers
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
import org.robolectric.shadows.ShadowDialog

/**
 * Nickname request: the gateway asks a player without a nickname (players.json) for one at login; one that
 * another player has is refused, and the dialog asks again with the error in the same login; the nickname then
 * entered is kept for the player and the login goes on, asked no more.
 */
@RunWith(RobolectricTestRunner::class)
class NicknameRequestJobTest {

    @Test
    fun enteredNicknameIsKeptAndTheLoginGoesOn() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logIn(lobby, "player7", "Secret777")

        val request = LobbyStarter.awaitDialog("Choose the nickname other players will see.", Duration.ofSeconds(30))
        assertNotNull("no nickname request:\n" + LobbyStarter.describe(lobby), request)
        LobbyStarter.type(request!!.findViewById(R.id.nicknameField), "alex")
        LobbyStarter.press(request, "OK")

        val again = LobbyStarter.awaitDialog("This nickname is taken", Duration.ofSeconds(15))
        assertNotNull("the refusal shows no error:\n" + LobbyStarter.describe(lobby), again)
        LobbyStarter.type(again!!.findViewById(R.id.nicknameField), "noa")
        LobbyStarter.press(again, "OK")

        val userName = lobby.findViewById<View>(R.id.username_field)
        // The header's balance comes with its own answer from the gateway, apart from the login's end.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            servers.accounts.find("PLAYER7").nickname != null && !userName.isShown && "15,00 €" in LobbyStarter.texts(lobby)
        }
        assertEquals("noa", servers.accounts.find("PLAYER7").nickname)
        assertFalse("the login screen stays open:\n" + LobbyStarter.describe(lobby), userName.isShown)
        assertTrue(LobbyStarter.describe(lobby), "15,00 €" in LobbyStarter.texts(lobby))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(3)) { false }
        assertTrue("asked again after the nickname was accepted",
            ShadowDialog.getShownDialogs().none { it.isShowing && "Choose the nickname" in LobbyStarter.describe(it) })
    }
}
