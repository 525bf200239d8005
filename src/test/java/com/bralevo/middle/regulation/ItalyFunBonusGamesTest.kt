package com.bralevo.middle.regulation

import android.content.Context
import com.bralevo.casino.gateway.game.messages.ItlayFunBonusGameListNotification
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.network.NCJsonSocketConnector
import com.bralevo.unified.network.NCNetworkManagerImpl
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Italy's fun-bonus rule: until the gateway sends its game list every game may be played in bonus mode; the list
 * (game id / game type pairs) then allows only the games of the bonus type "2".
 */
@RunWith(RobolectricTestRunner::class)
class ItalyFunBonusGamesTest {

    @Test
    fun gatewayGameListLimitsBonusModeToBonusTypeGames() {
        val app = RuntimeEnvironment.getApplication() as LobbyApplication
        val regulation = app.middleLayer.regulationManager
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val manager = object : NCNetworkManagerImpl(app, NCJsonSocketConnector("1", InetAddress.getLoopbackAddress(), server.localPort)) {
            override fun getServerAddress() = "127.0.0.1"
            override fun hasConnection(context: Context) = true
        }
        thread {
            val peer = server.accept()
            Thread.sleep(500)
            peer.getOutputStream().write(("{\"ID\":${ItlayFunBonusGameListNotification.ID}," +
                "\"data\":{\"params\":[\"g1\",\"2\",\"g2\",\"1\"]}}\r\n").toByteArray())
            peer.getOutputStream().flush()
        }
        try {
            assertTrue(regulation.gameAvailableInBonusMode("g2"))
            regulation.subscribe(manager)
            manager.connect()
            val end = System.currentTimeMillis() + 10_000
            while (regulation.gameAvailableInBonusMode("g2") && System.currentTimeMillis() < end) Thread.sleep(50)

            assertFalse(regulation.gameAvailableInBonusMode("g2"))
            assertTrue(regulation.gameAvailableInBonusMode("g1"))
            assertFalse(regulation.gameAvailableInBonusMode("g3"))
        } finally {
            manager.disconnect()
            server.close()
        }
    }
}
