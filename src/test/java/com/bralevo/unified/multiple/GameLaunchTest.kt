package com.bralevo.unified.multiple

import android.os.SystemClock
import android.view.View
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.commons.game.LaunchGameParams
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 37, launch a game: in the lobby the app opens against the stand-in servers, a tap on a game's tile (logged out,
 * so for fun) goes through the middle layer and the game layer to the games screen, which runs that game.
 */
@RunWith(RobolectricTestRunner::class)
class GameLaunchTest {

    @Test
    fun tappedTileOpensTheGamesScreenWithThatGame() {
        LobbyStarter.startServers(0, 0, 0).use { servers ->
            val lobby = LobbyStarter.startLobby(servers)
            // Tapped as soon as the list shows it, again while the list is still being laid out (a tap then goes nowhere);
            // taps are a second apart, as the tile ignores a tap within a second of the last.
            var tile: View? = null
            var lastTap = -CLICK_INTERVAL
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
                val now = SystemClock.elapsedRealtime()
                if (now - lastTap > CLICK_INTERVAL) {
                    tile = LobbyStarter.findTile(lobby, "Gem Rush")?.also { it.performClick(); lastTap = now }
                }
                shadowOf(lobby).peekNextStartedActivity() != null
            }
            assertNotNull("the lobby shows no Gem Rush tile:\n" + LobbyStarter.describe(lobby), tile)
            val started = shadowOf(lobby).nextStartedActivity
            assertNotNull("the tap opened no screen:\n" + LobbyStarter.describe(lobby) +
                ShadowDialog.getShownDialogs().joinToString("") { LobbyStarter.describe(it) }, started)
            assertEquals(MultipleGamesActivity::class.java.name, started.component?.className)
            val params = started.getParcelableExtra<LaunchGameParams>("gameParamsResult")!!
            assertEquals("gems", params.gameId)
            assertFalse(params.isRealMode)
        }
    }

    /** Real mode needs a logged-in player: a real-money launch while logged out opens the login screen instead of the game. */
    @Test
    fun realModeLaunchWhileLoggedOutOpensTheLogin() {
        LobbyStarter.startServers(0, 0, 0).use { servers ->
            val lobby = LobbyStarter.startLobby(servers) as MainActivity
            val game = lobby.middleLayer.gamesRepository.getLobbyGame("gems")!!
            lobby.runGame(LaunchGameParams(gameId = "gems", gameInfo = game, isRealMode = true))

            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { lobby.supportFragmentManager.fragments.any { it is BaseLoginFragment<*, *> } }
            assertTrue("no login screen:\n" + LobbyStarter.describe(lobby), lobby.supportFragmentManager.fragments.any { it is BaseLoginFragment<*, *> })
            assertNull(shadowOf(lobby).nextStartedActivity)
        }
    }

    companion object {
        const val CLICK_INTERVAL = 1000L
    }
}
