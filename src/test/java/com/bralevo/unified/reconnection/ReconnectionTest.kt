package com.bralevo.unified.reconnection

import androidx.startup.InitializationProvider
import com.bralevo.standin.GatewayServer
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.login.LoginScreens
import com.bralevo.unified.network.NCAbstractSocketConnector
import java.net.Socket
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Reconnection, for a logged-in player: when the gateway restarts, its clean close reaches the app's socket
 * reader as the end of the stream and the app connects again by itself; when the gateway stays down, the lobby
 * reports the lost connection, and once it is back Retry connects again. Either way the session is restored without
 * the password being typed again, and the header keeps the balance.
 */
@RunWith(RobolectricTestRunner::class)
class ReconnectionTest {

    @Test
    fun sessionIsRestoredAfterAGatewayRestartAndByRetryAfterAnOutage() {
        // The device starts the manifest's androidx-startup provider with the process (Robolectric leaves it to the
        // test): ProcessLifecycleOwner then tells the app that its screen is in the foreground.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.bralevo.unified.androidx-startup")
        LoginScreens().use { s ->
            assertTrue("the player was not logged in", s.logInFromLobby("account1", "Account1234"))
            val port = s.servers.gateway.port
            val content = Paths.get("stubs/server-data/cdn/content/content.json")
            // What the reconnection manager tells the lobby's screens: the connection is back once its reconnection
            // (the session's login messages included) has ended.
            val restorations = AtomicInteger()
            val watch = CoroutineScope(Dispatchers.Unconfined)
            watch.launch { s.middleLayer.reconnectionManager.observeConnection().collect { if (it.first) restorations.incrementAndGet() } }

            // The restarted gateway listens before the old one's close reaches the app, whose one reconnection would
            // otherwise find no gateway and wait for Retry (as below).
            s.servers.gateway.stopListening()
            GatewayServer(s.servers.accounts, content, port, StandInServers.PING_SECONDS).use {
                val before = connector(s).socket
                s.servers.gateway.close()
                assertRestored(s, before, restorations, 1)
            }

            val socket = connector(s).socket
            // Each reconnection first waits the reconnection manager's 8 s on the looper's clock, which the looper runs
            // slower than the wall clock on a busy machine: the waits leave it ample time.
            val dialog = s.awaitDialog(I18N["LOBBY_CONNECTING_ISSUES_MESSAGE"], 120)
            assertNotNull("the lost connection was not reported:\n" + LobbyStarter.describe(s.lobby), dialog)
            GatewayServer(s.servers.accounts, content, port, StandInServers.PING_SECONDS).use {
                LobbyStarter.press(dialog!!, I18N["LOBBY_POPUP_RETRY"])
                assertRestored(s, socket, restorations, 2)
            }
            watch.cancel()
        }
    }

    /**
     * The app's reconnection has ended for the [count]th time, and it left the player logged in over a socket other
     * than [before]; the header shows the balance. (A new socket alone comes before the session's login messages: a
     * gateway that went down then would fail that reconnection, whose end the app awaits before it reconnects again.)
     */
    private fun assertRestored(s: LoginScreens, before: Socket?, restorations: AtomicInteger, count: Int) {
        assertTrue("the session was not restored", s.waitFor(120) {
            restorations.get() >= count &&
                connector(s).socket.let { it != null && it !== before && !it.isClosed } && s.userService.isUserInLoggedInState()
        })
        assertTrue("the header lost the balance:\n" + LobbyStarter.describe(s.lobby),
            s.waitFor(10) { "42,00 €" in LobbyStarter.texts(s.lobby) })
    }

    private fun connector(s: LoginScreens) = s.middleLayer.network.networkManager.connector as NCAbstractSocketConnector
}
