package com.bralevo.unified.gameadvisor

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.multiple.MultipleGamesPlatform
import com.bralevo.unified.view.BaseGameItemView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 29, the game advisor: in the lobby started the real way, with player1 logged in, the advisor a game screen
 * opens on leaving Fruit Spin (as MultipleGamesActivity opens it through the games lobby) asks the gateway for that
 * game's advice and shows its similar games tab with the stand-in content's games of the same category; a tap on a
 * tile closes the advisor and hands that game back to the game screen to start.
 */
@RunWith(RobolectricTestRunner::class)
class GameAdvisorJobTest {

    @Test
    fun advisorShowsTheSimilarGamesOfTheLeftGame() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logIn(lobby, "player1", "Secret123")
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.waitForText({ lobby.window.decorView }, "125,50 €", Duration.ofSeconds(30)))

        MultipleGamesPlatform.lobby.showGameAdvisor("fruits", lobby as FragmentActivity, 1, Bundle())
        val advisor = LobbyStarter.followNextActivity(lobby, Duration.ofSeconds(5))
        assertEquals(GameAdvisorActivity::class.java, advisor?.javaClass)
        LobbyStarter.assertShows(advisor!!, listOf("Fruit Spin", "Gem Rush"), Duration.ofSeconds(15))
        assertTrue(LobbyStarter.describe(advisor), "Roulette" !in LobbyStarter.texts(advisor))
        // Fruit Spin's jackpot bar leaves the tile's info control free.
        val tile = generateSequence(LobbyStarter.findText(advisor, "Fruit Spin") as View?) { it.parent as? View }.first { it is BaseGameItemView }
        val (info, jackpot) = listOf(R.id.image_view_game_info, R.id.jackpot_value).map { id -> Rect().also { tile.findViewById<View>(id).getGlobalVisibleRect(it) } }
        assertFalse("the jackpot bar $jackpot lies over the info control $info", Rect.intersects(info, jackpot))

        LobbyStarter.press(LobbyStarter.findTile(advisor, "Gem Rush")!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { advisor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(advisor).resultCode)
        assertEquals("gems", shadowOf(advisor).resultIntent.getParcelableExtra<LaunchGameParams>("gameParamsResult")?.gameId)
    }
}
