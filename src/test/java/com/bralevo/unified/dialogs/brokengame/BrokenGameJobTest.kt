package com.bralevo.unified.dialogs.brokengame

import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.multiple.MultipleGamesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Broken games: a player whose data at the gateway holds an unfinished game (BROKEN1, Gem Rush) logs in from
 * the lobby; the broken-game dialog lists the game, and its resume button opens it again for real money.
 */
@RunWith(RobolectricTestRunner::class)
class BrokenGameJobTest {

    @Test
    fun unfinishedGameShowsAfterLoginAndResumes() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logIn(lobby, "broken1", "Broken123")
        val dialog = LobbyStarter.awaitDialog("You have an unfinished game. Resume it now?")
        assertNotNull("no broken-game dialog:\n" + LobbyStarter.describe(lobby), dialog)
        val shown = LobbyStarter.describe(dialog!!)
        assertTrue(shown, "Later" in shown && "Gem Rush" in shown)

        LobbyStarter.press(LobbyStarter.findClickable(dialog.window!!.decorView, Regex("^Resume$"))!!)
        val started = LobbyStarter.awaitStarted(lobby)
        assertNotNull("resume opened no game:\n" + LobbyStarter.describe(lobby), started)
        assertEquals(MultipleGamesActivity::class.java.name, started!!.component?.className)
        val params = started.getParcelableExtra<LaunchGameParams>("gameParamsResult")!!
        assertEquals(listOf("gems", true), listOf(params.gameId, params.isRealMode))
    }
}
