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
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Geolocation job (VelveTec), PAS step: a logged-in player's location gets the check's VelveTec session data, and
 * the geopacket sent back for that transaction passes the check; one for another transaction fails with user errors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasGeolocationStandInTest {

    private val servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 80, 0, 0)
    private val pas: Pas = RuntimeEnvironment.getApplication().let { context ->
        val repository = Repository(SharedPreferencesDataSource(context.getSharedPreferences("repository", 0)))
        repository.configs = StandInConfigs.load(servers)
        Pas(MockCookies(), DefaultNetworkConfiguration(repository, null, context), SingleDomain, repository,
            CredentialPolicy(), MockAnalytics())
    }

    @After
    fun tearDown() = servers.close()

    @Test
    fun locationGetsVelveTecDataAndItsGeopacketPasses() = runBlocking {
        pas.login("player1", "Secret123", null, null, null, false)
        val check = pas.sendValidateLocation(40.7, -120.5, 10, null, null)!!
        assertNull(check.userErrors)
        val transactionId = check.velveTecData!!.transactionId!!
        assertNull(pas.sendValidateLocation(null, null, null, transactionId, "packet")!!.userErrors)
    }

    @Test
    fun geopacketForAnotherTransactionFails() = runBlocking {
        pas.login("player1", "Secret123", null, null, null, false)
        assertNotNull(pas.sendValidateLocation(40.7, -120.5, 10, null, null)!!.velveTecData)
        val errors = pas.sendValidateLocation(null, null, null, "other", "packet")!!.userErrors?.userErrors
        assertEquals("GEOLOCATION_EXPIRED", errors!!.single().templateId)
    }
}
