package com.bralevo.middle.userservice

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.connectToIms
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Native login job, whole: the app's user service, called as the login screen calls it, logs the player in through PAS
 * (Login.php and its temporary tokens) and the gateway (casino login with token, UMS login, player info, tags,
 * lifetime statistics, server time, broken games) and ends logged in; the lobby's balance request then gives the
 * player file's balance. A wrong password ends the login with PAS's message for that error.
 */
@RunWith(RobolectricTestRunner::class)
class UserServiceLoginStandInTest {

    private lateinit var servers: StandInServers
    private lateinit var middleLayer: MiddleLayer
    private lateinit var userService: UserServiceImpl

    @Before
    fun setUp() {
        servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 80, 0, 0)
        middleLayer = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        userService = middleLayer.userService as UserServiceImpl
        // The main looper runs, as on a device, so the middle layer's collectors (the connect event's) are live.
        LobbyStarter.runLooperUntil(Duration.ofMillis(200)) { false }
        // What the start gives the login: the configuration, its languages, the device print and the IMS connection.
        middleLayer.repository.configs = StandInConfigs.load(servers)
        middleLayer.languageManager.init()
        middleLayer.devicePrint.init(middleLayer.repository.getSdkConfig()!!, false, false)
        runBlocking { middleLayer.connectToIms() }
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { userService.authService != null }
    }

    @After
    fun tearDown() {
        middleLayer.network.dispose()
        servers.close()
    }

    /** The login screen's call; returns the event that ends the login (the one after Loading). */
    private fun login(userName: String, password: String): LoginEvent {
        val end = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            userService.loginEventFlow.first { it.loginState != LoginState.Loading }
        }
        userService.login(userName, password, emptyMap())
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { end.isCompleted }
        assertTrue("the login did not end within 30 s", end.isCompleted)
        return runBlocking { end.await() }
    }

    @Test
    fun knownPlayerLogsInWithTheBalanceOfThePlayerFile() {
        assertEquals(LoginState.LoggedIn, login("player1", "Secret123").loginState)
        assertTrue(userService.userState.isLoggedIn)
        assertEquals("EUR", middleLayer.repository.userInfo.balanceInfo.currencyId)

        val gameBalance = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5000) { userService.gameBalanceStateFlow.first() }
        }
        userService.getRealGameBalance()
        assertEquals(12550L, runBlocking { gameBalance.await() }.balance)
    }

    @Test
    fun wrongPasswordEndsWithThePasMessage() {
        val event = login("PLAYER1", "wrong")
        assertEquals(LoginState.Error, event.loginState)
        assertEquals("The user name or password is wrong.", event.data)
        assertFalse(userService.userState.isLoggedIn)
    }
}
