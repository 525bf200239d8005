package com.bralevo.middle.userservice

import com.bralevo.middle.StandInSession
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

/**
 * Native login, whole: the app's user service, called as the login screen calls it, logs the player in through PAS
 * (Login.php and its temporary tokens) and the gateway (casino login with token, UMS login, player info, tags,
 * lifetime statistics, server time, broken games) and ends logged in; the lobby's balance request then gives the
 * player file's balance. A wrong password ends the login with PAS's message for that error.
 */
@RunWith(RobolectricTestRunner::class)
class UserServiceLoginStandInTest {

    private lateinit var session: StandInSession
    private val middleLayer get() = session.middleLayer
    private val userService get() = session.userService

    @Before
    fun setUp() {
        session = StandInSession()
    }

    @After
    fun tearDown() {
        session.close()
    }

    @Test
    fun knownPlayerLogsInWithTheBalanceOfThePlayerFile() {
        assertEquals(LoginState.LoggedIn, session.login("player1", "Secret123").loginState)
        assertTrue(userService.userState.isLoggedIn)
        assertEquals("EUR", middleLayer.repository.userInfo.balanceInfo.currencyId)

        val gameBalance = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(20_000) { userService.gameBalanceStateFlow.first() }
        }
        userService.getRealGameBalance()
        assertEquals(12550L, runBlocking { gameBalance.await() }.balance)
    }

    @Test
    fun wrongPasswordEndsWithThePasMessage() {
        val event = session.login("PLAYER1", "wrong")
        assertEquals(LoginState.Error, event.loginState)
        assertEquals("The user name or password is wrong.", event.data)
        assertFalse(userService.userState.isLoggedIn)
    }
}
