package com.bralevo.unified.dialogs.scope

import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Scope dialog: where the licensee turns its licence dialog on (regulated.json), a login shows which licence
 * the player plays under (the casino's, the lobby's scope) until its timer runs out.
 */
@RunWith(RobolectricTestRunner::class)
class ScopeDialogJobTest {

    @Test
    fun loginShowsTheCasinoLicenceUntilItsTimerEnds() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers, "regulated.json")
        LobbyStarter.logIn(lobby, "player6", "Secret666")

        val licence = LobbyStarter.awaitDialog("You are playing under the casino licence.", Duration.ofSeconds(30))
        assertNotNull("no licence dialog:\n" + LobbyStarter.describe(lobby), licence)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { !licence!!.isShowing }
        assertFalse("the licence dialog stays open", licence!!.isShowing)
    }
}
