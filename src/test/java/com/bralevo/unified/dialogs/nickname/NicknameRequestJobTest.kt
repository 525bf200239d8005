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

/**
 * Job 54, nickname request: the gateway asks a player without a nickname (players.json) for one at login; the nickname
 * entered in the dialog is kept for the player and the login goes on.
 */
@RunWith(RobolectricTestRunner::class)
class NicknameRequestJobTest {

    @Test
    fun enteredNicknameIsKeptAndTheLoginGoesOn() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logIn(lobby, "player7", "Secret777")

        val request = LobbyStarter.awaitDialog("Choose the nickname other players will see.", Duration.ofSeconds(30))
        assertNotNull("no nickname request:\n" + LobbyStarter.describe(lobby), request)
        LobbyStarter.type(request!!.findViewById(R.id.nicknameField), "noa")
        LobbyStarter.press(request, "OK")

        val userName = lobby.findViewById<View>(R.id.username_field)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(15)) { servers.accounts.find("PLAYER7").nickname != null && !userName.isShown }
        assertEquals("noa", servers.accounts.find("PLAYER7").nickname)
        assertFalse("the login screen stays open:\n" + LobbyStarter.describe(lobby), userName.isShown)
        assertTrue(LobbyStarter.describe(lobby), "15,00 €" in LobbyStarter.texts(lobby))
    }
}
