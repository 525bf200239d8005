package com.bralevo.middle.geturls

import android.app.Application
import com.bralevo.middle.SingleDomain
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.analytics.MockAnalytics
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.language.MockLanguageManager
import com.bralevo.middle.network.NetworkImpl
import com.bralevo.middle.urltemplate.UrlTemplate
import com.bralevo.prefs.MultiProcessPrefsDB
import com.bralevo.standin.StandInServers
import com.bralevo.unified.commons.UrlType
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * External pages, URL lookup: a URL type is mapped through the config's URL_Mapping to the IMS name, and the IMS
 * URL list (GetURLs on the game gateway stand-in) gives its URL; a type the IMS has no URL for is IMS_LIST_IS_EMPTY.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetUrlsStandInTest {

    private lateinit var servers: StandInServers
    private lateinit var network: NetworkImpl
    private lateinit var getUrls: GetUrls

    /** Templates are not part of this test: URLs come back as the IMS gives them. */
    private val noTemplate = object : UrlTemplate {
        override suspend fun processUrl(urlId: String?, url: String?, queryParams: Map<String, String>) = url
    }

    @Before
    fun setUp() = runBlocking {
        servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0)
        val context = RuntimeEnvironment.getApplication()
        val repository = Repository(SharedPreferencesDataSource(context.getSharedPreferences("repository", 0)))
        repository.configs = StandInConfigs.load(servers)
        // The network configuration is one per process: a lobby another test started may hold it.
        NetworkImpl::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        network = NetworkImpl(repository, MockLanguageManager(), context, MockAnalytics())
        network.connect(context, servers.gateway.port.toString(), "127.0.0.1", false)
        getUrls = GetUrlsImpl(network, repository, noTemplate, SingleDomain, UrlIdParameterStoreImpl(repository),
            MultiProcessPrefsDB(context), false)
    }

    @After
    fun tearDown() {
        network.dispose()
        servers.close()
    }

    @Test
    fun urlTypeResolvesThroughTheConfigMappingToTheImsUrl() = runBlocking {
        assertEquals("https://cashier.standin.example/deposit?lang=[language]", getUrls.getUrl(UrlType.DEPOSIT))
    }

    @Test
    fun typeWithoutImsUrlIsImsListIsEmpty() = runBlocking {
        try {
            getUrls.getUrl(UrlType.MAINTENANCE)
            fail("maintenance has no URL in the stand-in's list")
        } catch (e: GetUrls.GetUrlsException) {
            assertEquals(GetUrls.Error.IMS_LIST_IS_EMPTY, e.error)
        }
    }
}
