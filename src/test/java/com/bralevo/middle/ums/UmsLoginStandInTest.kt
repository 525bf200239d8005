package com.bralevo.middle.ums

import android.app.Application
import com.bralevo.middle.SingleDomain
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.analytics.MockAnalytics
import com.bralevo.middle.cookie.MockCookies
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.language.MockLanguageManager
import com.bralevo.middle.loyalty.Loyalty
import com.bralevo.middle.network.DefaultNetworkConfiguration
import com.bralevo.middle.network.NetworkImpl
import com.bralevo.middle.settings.SettingsImpl
import com.bralevo.middle.userservice.BalanceManager
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.middle.userservice.pas.Pas
import com.bralevo.standin.StandInServers
import com.bralevo.ums.client.authentication.proxy.api.IAuthenticationService
import com.bralevo.unified.commons.model.Balance
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * Native login, UMS step: the UMS temporary token PAS hands out logs the player in on the game gateway stand-in,
 * which answers with the UMS session token; a token PAS never gave is refused. Balance step: the gateway's balance
 * notification for the default balance type becomes the game balance in cents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UmsLoginStandInTest {

    private lateinit var servers: StandInServers
    private lateinit var repository: Repository
    private lateinit var network: NetworkImpl
    private lateinit var pas: Pas
    private lateinit var ums: UmsService

    @Before
    fun setUp() = runBlocking {
        servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 80, 0, 0)
        val context = RuntimeEnvironment.getApplication()
        repository = Repository(SharedPreferencesDataSource(context.getSharedPreferences("repository", 0)))
        repository.configs = StandInConfigs.load(servers)
        pas = Pas(MockCookies(), DefaultNetworkConfiguration(repository, null, context), SingleDomain, repository,
            CredentialPolicy(), MockAnalytics())
        network = NetworkImpl(repository, MockLanguageManager(), context, MockAnalytics())
        network.connect(context, servers.gateway.port.toString(), "127.0.0.1", false)
        ums = UmsService(network, repository, SettingsImpl(context, repository))
    }

    @After
    fun tearDown() {
        network.dispose()
        servers.close()
    }

    @Test
    fun temporaryTokenFromPasGivesTheUmsSession() = runBlocking {
        pas.login("player1", "Secret123", null, null, null, false)
        val credentials = repository.userInfo.loginCredentials
        credentials.loginName = "player1"
        pas.getAuthTokens(credentials)
        ums.loginWithTempToken(credentials)
        assertTrue(credentials.umsToken.isNotEmpty())
    }

    @Test
    fun forgedTokenIsRefused() = runBlocking {
        val credentials = repository.userInfo.loginCredentials
        credentials.loginName = "player1"
        credentials.umsAuthToken = "forged"
        try {
            ums.loginWithTempToken(credentials)
            fail("a forged token logged in")
        } catch (e: Throwable) {
            assertTrue(e.message.orEmpty().contains("The token is not valid."))
            assertEquals("", credentials.umsToken)
        }
    }

    @Test
    fun balanceNotificationSetsTheGameBalance() = runBlocking {
        pas.login("player1", "Secret123", null, null, null, false)
        val credentials = repository.userInfo.loginCredentials
        credentials.loginName = "player1"
        pas.getAuthTokens(credentials)
        ums.loginWithTempToken(credentials)
        val balances = BalanceManager(repository, MockAnalytics(), NoLoyalty)
        balances.subscribe(network.networkManager)
        val gameBalance = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(20_000) { balances.gameBalanceStateFlow.first() } }
        network.networkManager.getServiceImplementation(IAuthenticationService::class.java)
            .getDynamicBalances(arrayListOf(repository.configs.licenseeSettings.defaultBalanceType))
        assertEquals(12550L, gameBalance.await().balance)
    }

    /** No loyalty programme: no loyalty balances. */
    private object NoLoyalty : Loyalty {
        override fun init() = Unit
        override fun getBalanceStateFlow() = MutableStateFlow<Map<String, Balance>>(emptyMap())
        override fun isAnyActiveSdkWithBalance() = false
        override fun onResume() = Unit
        override fun onPause() = Unit
        override fun onReconnected() = Unit
        override fun filterEnabled(enabledUserState: List<String>) = enabledUserState
    }
}
