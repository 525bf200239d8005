package com.bralevo.middle.windowsession

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Window session: a login from the lobby starts the lobby's window session at the gateway; a message the
 * gateway then shows in that session reaches the lobby as the window session's dialog, which asks nothing (no
 * buttons): the player closes it with back.
 */
@RunWith(RobolectricTestRunner::class)
class WindowSessionStandInTest {

    @Test
    fun messageOfTheWindowSessionShowsInTheLobby() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as FragmentActivity
        LobbyStarter.logIn(lobby, "player1", "Secret123")

        fun shown() = lobby.supportFragmentManager.findFragmentByTag(WindowSessionManager.DIALOG_TAG) as DialogFragment?
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { shown()?.dialog?.isShowing == true }
        val dialog = requireNotNull(shown()?.dialog) { "the window session showed no message:\n" + LobbyStarter.describe(lobby) }
        assertTrue(LobbyStarter.describe(dialog), "Your weekend free spins are waiting in Fruit Spin." in LobbyStarter.describe(dialog))

        dialog.onBackPressed()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { shown() == null }
        assertFalse(dialog.isShowing)
    }
}
