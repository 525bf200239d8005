package com.bralevo.unified.gameadvisor

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import androidx.core.widget.CompoundButtonCompat
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.html.game.HtmlGameFragment
import com.bralevo.unified.multiple.MultipleGamesActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The game advisor: in the lobby started the real way, with player1 logged in, Fruit Spin opened from its
 * tile and left with Back and "Yes" (the licensee's game_adviser is on), the advisor asks the gateway for that game's
 * advice and shows its similar games tab with the stand-in content's games of the same category; a tap on a
 * tile closes the advisor and hands that game back to the game screen to start.
 */
@RunWith(RobolectricTestRunner::class)
class GameAdvisorJobTest {

    @Test
    fun advisorShowsTheSimilarGamesOfTheLeftGame() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logInPastTheMessages(lobby, "player1", "Secret123", LobbyStarter.PLAYER1_MESSAGES)
        val games = LobbyStarter.start(LobbyStarter.tapTile(lobby, "Fruit Spin")!!) as MultipleGamesActivity
        // The player plays a while: the game screen has learnt from the gateway that the game has advice.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            games.supportFragmentManager.fragments.filterIsInstance<HtmlGameFragment>().firstOrNull()
                ?.takeIf { it.menuButton?.isShown == true }?.presenter?.hasGameAdviser == true
        }
        games.onBackPressedDispatcher.onBackPressed()
        LobbyStarter.press(LobbyStarter.awaitDialog("Leave the game?", Duration.ofSeconds(20))!!, "Yes")
        val advisor = LobbyStarter.followNextActivity(games, Duration.ofSeconds(20))
        assertEquals(GameAdvisorActivity::class.java, advisor?.javaClass)
        LobbyStarter.assertShows(advisor!!, listOf("Fruit Spin", "Gem Rush"), Duration.ofSeconds(15))
        assertTrue(LobbyStarter.describe(advisor), "Roulette" !in LobbyStarter.texts(advisor))
        // Fruit Spin's jackpot bar leaves the tile's info control free.
        val tile = LobbyStarter.gameTile(advisor.window.decorView, "Fruit Spin")
        val (info, jackpot) = listOf(R.id.image_view_game_info, R.id.jackpot_value).map { id -> Rect().also { tile.findViewById<View>(id).getGlobalVisibleRect(it) } }
        assertFalse("the jackpot bar $jackpot lies over the info control $info", Rect.intersects(info, jackpot))
        assertTrue("the advisor's tiles touch the screen's edge", Rect().also { tile.getGlobalVisibleRect(it) }.left > 0)
        // Each tile lies in the middle of its column, as on the home screen (they sat at the start of columns wider than them).
        assertTrue("tile ${tile.left}..${tile.right} in a ${(tile.parent as View).width} px grid", tile.left == (tile.parent as View).width / 3 - tile.right)
        // The grid fills the screen above the box: more similar games show more than one row at a time.
        assertTrue("a ${(tile.parent as View).height} px grid", (tile.parent as View).height > advisor.window.decorView.height / 2)
        // The "Do not show this again" box reads on the screen's #FF121212 (contrast 3 at least).
        val box = advisor.findViewById<CheckBox>(R.id.hide_temporarily_checkbox)
        assertTrue("the box keeps the theme's dark colour", Color.luminance(CompoundButtonCompat.getButtonTintList(box)?.defaultColor ?: Color.BLACK) >= 0.12f)

        LobbyStarter.press(LobbyStarter.findTile(advisor, "Gem Rush")!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { advisor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(advisor).resultCode)
        assertEquals("gems", shadowOf(advisor).resultIntent.getParcelableExtra<LaunchGameParams>("gameParamsResult")?.gameId)
    }
}
