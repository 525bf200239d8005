package com.bralevo.game

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.bralevo.game.download.GameState
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.gamedetails.GameDetailsActivity
import com.bralevo.unified.gamemanagement.auto.GameManagementAutoFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The download rules and the game-management settings of the My Account menu: with its "Wi-Fi only" switch on,
 * a game download on a mobile connection stops with the Wi-Fi message, and without any connection with the
 * no-internet one; its automatic-removal entry opens that screen, whose switch turns the removal of unplayed games on;
 * its line names the period of the stand-in Games_Autoremoval_Config (4 weeks), and then the one chosen on its slider.
 */
@RunWith(RobolectricTestRunner::class)
class GameDownloadRulesTest {

    private fun connect(wifi: Boolean, mobile: Boolean) {
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        fun info(type: Int, on: Boolean) = ShadowNetworkInfo.newInstance(
            if (on) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
            if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        )
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi))
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile))
    }

    // The switch of the account menu's row titled [title].
    private fun MainActivity.switchOf(title: String): SwitchCompat? {
        var row: View? = LobbyStarter.findText(this, title)
        while (row != null && row.findViewById<SwitchCompat>(R.id.switcher) == null) row = row.parent as? View
        return row?.findViewById(R.id.switcher)
    }

    @Test
    fun wifiOnlyStopsDownloadsOffWifiAndAutomaticRemovalTurnsOn() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as MainActivity
        val middle = lobby.middleLayer
        val blackjack = middle.gamesRepository.getLobbyGame("blackjack")!!

        LobbyStarter.openLink(lobby, "bralevo://pages/myAccount")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { lobby.switchOf("Download games on Wi-Fi only") != null }
        val wifiOnly = lobby.switchOf("Download games on Wi-Fi only")
        assertNotNull("the account menu shows no Wi-Fi switch:\n" + LobbyStarter.describe(lobby), wifiOnly)
        LobbyStarter.press(wifiOnly!!)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { middle.gameLayer.gameManagement.onWifiOnly() }
        assertTrue(middle.gameLayer.gameManagement.onWifiOnly())

        // Automatic removal: its own screen, with its switch.
        LobbyStarter.findText(lobby, "Automatic removal")!!.let { text ->
            var entry: View? = text
            while (entry != null && !entry.hasOnClickListeners()) entry = entry.parent as? View
            LobbyStarter.press(entry!!)
        }
        var auto: GameManagementAutoFragment? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            auto = lobby.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<GameManagementAutoFragment>().firstOrNull { it.view?.isLaidOut == true }
            auto != null
        }
        assertNotNull("no automatic-removal screen:\n" + LobbyStarter.describe(lobby), auto)
        assertTrue(LobbyStarter.describe(lobby), LobbyStarter.texts(lobby).containsAll(listOf("Remove unplayed games", "Storage")))
        LobbyStarter.press(auto!!.requireView().findViewById<SwitchCompat>(R.id.switcher))
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { middle.gameManagement.autoRemovingStatus }
        assertTrue(middle.gameManagement.autoRemovingStatus)
        LobbyStarter.assertShows(lobby, listOf("Remove games not played for", "4 weeks"))
        // A tap at the slider's end chooses its longest period.
        val slider = auto!!.requireView().findViewById<View>(R.id.seek_bar)
        assertTrue(slider.isShown && slider.isEnabled)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.width.toFloat(), slider.height / 2f, 0))
        }
        LobbyStarter.assertShows(lobby, listOf("Remove games not played for", "12 weeks"))
        assertEquals(12, middle.gameManagement.autoRemovingPeriod)
        while (lobby.supportFragmentManager.backStackEntryCount > 0) lobby.supportFragmentManager.popBackStackImmediate()

        // Downloads: refused on a mobile connection, then without any connection.
        // The tile's info control opens the game's details, which offer the download.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { LobbyStarter.findTile(lobby, "Blackjack") != null }
        var tile: View? = LobbyStarter.findTile(lobby, "Blackjack")
        while (tile != null && tile.findViewById<View>(R.id.image_view_game_info) == null) tile = tile.parent as? View
        LobbyStarter.press(tile!!.findViewById(R.id.image_view_game_info))
        val details = LobbyStarter.start(LobbyStarter.awaitStarted(lobby)!!) as GameDetailsActivity
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { details.findViewById<View>(R.id.download_btn)?.let { it.isShown && it.width > 0 } == true }
        for ((wifi, mobile, message) in listOf(Triple(false, true, "Games download on Wi-Fi only."), Triple(false, false, "No internet connection."))) {
            connect(wifi, mobile)
            LobbyStarter.press(details.findViewById(R.id.download_btn))
            val dialog = LobbyStarter.awaitDialog(message, Duration.ofSeconds(20))
            assertNotNull("no \"$message\":\n" + LobbyStarter.describe(details), dialog)
            LobbyStarter.pressFirstButton(dialog!!)
            assertEquals(GameState.Non, middle.gameLayer.getGameState(blackjack))
        }
    }
}
