package com.bralevo.unified.main

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStartTest
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.utils.coroutines.onNext
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home screen: in the lobby started the real way, the stand-in content's home layout shows its sections
 * under the sort and filter panel, in order: the category badges, the games and the sister apps of More_From_Config.
 */
@RunWith(RobolectricTestRunner::class)
class HomeListJobTest {

    @Test
    fun homeShowsCategoriesSortPanelGamesAndSisterApps() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.assertShows(lobby, listOf("Filter", "Sort", "Slots", "Table games") + LobbyStartTest.GAMES)
        val texts = LobbyStarter.texts(lobby)
        assertTrue(LobbyStarter.describe(lobby), texts.indexOf("Table games") < texts.indexOf("Fruit Spin"))
        // A tile's art (the licensee's placeholder, as the stand-in content has no game art) fills the tile's icon.
        val tile = LobbyStarter.gameTile(lobby.window.decorView, "Fruit Spin")
        assertEquals(tile.findViewById<View>(R.id.view_game_icon).width, tile.findViewById<View>(R.id.placeholder_background).width)
        // Neighbouring tiles keep a gap, so that their arts do not read as one bar.
        val next = LobbyStarter.gameTile(lobby.window.decorView, "Gem Rush")
        assertTrue("tiles ${tile.right} and ${next.left} touch", next.left - tile.right >= 4 * tile.resources.displayMetrics.density)
        // The sister apps follow the games, below the screen's fold: the user scrolls down to them.
        lobby.findViewById<RecyclerView>(R.id.games_list).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        LobbyStarter.assertShows(lobby, listOf("Blackjack", "More from us", "Stand-in Poker"))
        // The sister app's icon loads from the CDN (not the placeholder, nor nothing).
        val icon = (LobbyStarter.findText(lobby, "Stand-in Poker")!!.parent as View).findViewById<ImageView>(R.id.appIcon)
        LobbyStarter.runLooperUntil(java.time.Duration.ofSeconds(20)) { icon.drawable?.let { it !is GradientDrawable } == true }
        assertTrue("the sister app's icon shows ${icon.drawable}", icon.drawable?.let { it !is GradientDrawable } == true)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.texts(lobby).let { it.indexOf("Blackjack") < it.indexOf("More from us") })
    }

    /**
     * The home screen whose view is made again (its fragment detached and attached, as a replace that the back stack
     * undoes does) fills its new games grid: its grid builder and handlers are made again with the view.
     */
    @Test
    fun homeShowsItsGamesAgainInAViewMadeAgain() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.assertShows(lobby, listOf("Fruit Spin", "Gem Rush"))
        val home = LobbyStarter.fragments(lobby).filterIsInstance<MainScreenFragment>().single()
        home.parentFragmentManager.beginTransaction().detach(home).commitNow()
        home.parentFragmentManager.beginTransaction().attach(home).commitNow()
        LobbyStarter.assertShows(lobby, listOf("Filter", "Sort", "Slots", "Fruit Spin", "Gem Rush"))
    }

    /**
     * The game info opened from a home tile keeps the list on the row of the game it shows (three columns): swiped
     * from the third game back to the second, in the same row, it leaves the list where it is; swiped on to the fourth
     * and back to the third, a row up, it scrolls the list up one row.
     */
    @Test
    fun gameInfoMovedBackWithinARowLeavesTheListWhereItIs() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.assertShows(lobby, LobbyStartTest.GAMES.toList())
        val third = LobbyStarter.texts(lobby).filter { it in LobbyStartTest.GAMES }[2]
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            LobbyStarter.press(LobbyStarter.gameTile(lobby.window.decorView, third).findViewById(R.id.image_view_game_info))
            LobbyStarter.runLooperUntil(Duration.ofSeconds(1)) { shadowOf(lobby).peekNextStartedActivity() != null } != null
        }
        val list = lobby.findViewById<RecyclerView>(R.id.games_list).apply { scrollToPosition(adapter!!.itemCount - 1) }
        val shown = (lobby.application as LobbyApplication).middleLayer.gamesRepository.gameInfoShownGame
        // The game info's pager reports each game it settles on with whether it moved forward, as it does while swiped.
        val offsets = listOf(2 to true, 1 to false, 2 to true, 3 to true, 2 to false).map { game ->
            shown.onNext(game)
            LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(2)) { false }
            list.computeVerticalScrollOffset()
        }
        assertEquals("the list moved within the row", offsets[0], offsets[1])
        assertTrue("the list stayed at ${offsets[3]} on the row above", offsets[4] < offsets[3])
    }
}
