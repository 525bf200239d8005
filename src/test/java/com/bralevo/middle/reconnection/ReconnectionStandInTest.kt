package com.bralevo.middle.reconnection

import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.bralevo.middle.StandInSession
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.network.NCAbstractSocketConnector
import com.bralevo.unified.reconnection.ReconnectionDelegate
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 20, reconnection and session restore: the logged-in player's gateway connection breaks; the reconnection
 * manager, resumed with the screen as BaseActivity resumes it, connects again and restores the session (PAS temporary
 * tokens, casino and UMS login, window session) without the password: its listener hears of the reconnect and the
 * balance comes over the new connection.
 */
@RunWith(RobolectricTestRunner::class)
class ReconnectionStandInTest {

    @Test
    fun droppedGatewayConnectionIsRestoredWithTheSameSession() {
        StandInSession().use { session ->
            assertEquals(LoginState.LoggedIn, session.login("player1", "Secret123").loginState)
            val events = mutableListOf<String>()
            val listener = object : ReconnectionManager.ReconnectionListener {
                override fun onReconnected(afterReLogin: Boolean) { events += "reconnected, after re-login: $afterReLogin" }
                override fun onFailedToReconnect() { events += "failed" }
                override fun onReconnectionDialogClose() = Unit
            }
            // The device starts the manifest's androidx-startup provider with the process (Robolectric leaves it to the
            // test): ProcessLifecycleOwner then tells the app that its screen is in the foreground.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.bralevo.unified.androidx-startup")
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            ReconnectionDelegate(session.middleLayer.reconnectionManager, listener).onResume(activity)
            // The screen stays a moment, so the manager's collectors of the socket's events are running.
            LobbyStarter.runLooperUntil(Duration.ofMillis(500)) { false }

            // The connection breaks under the app: its socket closes while the dispatcher thread reads it.
            (session.middleLayer.network.networkManager.connector as NCAbstractSocketConnector).socket!!.close()
            LobbyStarter.runLooperUntil(Duration.ofSeconds(40)) { events.isNotEmpty() }
            assertEquals(listOf("reconnected, after re-login: false"), events)
            assertTrue(session.userService.userState.isLoggedIn)

            val balance = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
                withTimeout(5000) { session.userService.gameBalanceStateFlow.first() }
            }
            session.userService.getRealGameBalance()
            assertEquals(12550L, runBlocking { balance.await() }.balance)
        }
    }
}
