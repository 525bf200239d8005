package com.bralevo.middle.userservice.pas

import android.app.Application
import com.bralevo.middle.SingleDomain
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.analytics.MockAnalytics
import com.bralevo.middle.cookie.MockCookies
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.network.DefaultNetworkConfiguration
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.standin.StandInServers
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Native login, PAS step: the app's PAS client logs a known player in against the PAS stand-in (on port 80, as
 * the client keeps only the scheme and host of pass_address) with the configuration the CDN stand-in serves; a wrong
 * password comes back as the app's login error, with the player message PAS sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasLoginStandInTest {

    private lateinit var servers: StandInServers
    private lateinit var pas: Pas

    @Before
    fun setUp() {
        servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 80, 0, 0)
        val context = RuntimeEnvironment.getApplication()
        val repository = Repository(SharedPreferencesDataSource(context.getSharedPreferences("repository", 0)))
        repository.configs = StandInConfigs.load(servers)
        pas = Pas(MockCookies(), DefaultNetworkConfiguration(repository, null, context), SingleDomain, repository,
            CredentialPolicy(), MockAnalytics())
    }

    @After
    fun tearDown() = servers.close()

    @Test
    fun knownPlayerLogsInAndGetsAGamePlayToken() = runBlocking {
        pas.login("player1", "Secret123", null, null, null, false)
        assertTrue(pas.getSessionTokenCasinoAuth().isNotEmpty())
    }

    @Test
    fun wrongPasswordIsTheLoginError() = runBlocking {
        try {
            pas.login("PLAYER1", "wrong", null, null, null, false)
            fail("login with a wrong password succeeded")
        } catch (e: Throwable) {
            assertEquals("The user name or password is wrong.", e.message)
        }
    }

    @Test
    fun emptyReplyIsALoginError() = runBlocking {
        servers.close()
        val emptyPas = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0)
        emptyPas.createContext("/") { it.sendResponseHeaders(200, -1); it.close() }
        emptyPas.start()
        try {
            pas.login("player1", "Secret123", null, null, null, false)
            fail("login on an empty reply succeeded")
        } catch (e: Throwable) {
            assertEquals(Throwable::class.java, e.javaClass)
        } finally {
            emptyPas.stop(0)
        }
    }
}
