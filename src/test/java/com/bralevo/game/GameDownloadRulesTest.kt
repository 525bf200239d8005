package com.bralevo.game

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.game.download.exception.NoInternetException
import com.bralevo.unified.commons.game.download.exception.OnlyWifiException
import com.bralevo.unified.commons.model.LobbyGameInfo
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Job 39, download rules: with the player's "Wi-Fi only" setting on, a game download on a mobile connection is refused
 * with the Wi-Fi error (the game management screens show it), and without any connection with the no-internet error.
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

    @Test
    fun downloadIsRefusedOffWifiWhenWifiOnlyAndWithoutConnection() {
        val gameLayer = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer.gameLayer
        val errors = mutableListOf<Throwable?>()
        CoroutineScope(Dispatchers.Unconfined).launch { gameLayer.getGameDownloadErrorsFlow().collect { errors.add(it) } }
        val game = LobbyGameInfo("gems", null, gameTechnology = "ngm", title = "Gem Rush")
        gameLayer.gameManagement.setWifiOnly(true)
        // The setting is stored in the background, as when the player switches it.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { gameLayer.gameManagement.onWifiOnly() }

        connect(wifi = false, mobile = true)
        gameLayer.downloadGame(game, false)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { errors.size == 1 }
        assertEquals(OnlyWifiException::class.java, errors.single()?.javaClass)

        connect(wifi = false, mobile = false)
        gameLayer.downloadGame(game, true)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { errors.size == 2 }
        assertEquals(NoInternetException::class.java, errors.last()?.javaClass)
    }
}
