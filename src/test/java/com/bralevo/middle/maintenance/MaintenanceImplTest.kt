package com.bralevo.middle.maintenance

import android.app.Application
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.language.MockLanguageManager
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.maintenance.MaintenanceActivity
import com.bralevo.unified.multiple.GameLaunchTest
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Maintenance check: the IMS maintenance URL "1" or an empty IMS list means no maintenance, "2" means maintenance
 * with the app's own page, any other value is the maintenance page to show; a failed lookup is not taken for "none".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaintenanceImplTest {

    private fun outcome(ims: () -> String): Any? = runBlocking {
        val rest = Proxy.newProxyInstance(GetUrls::class.java.classLoader, arrayOf(GetUrls::class.java)) { _, _, _ -> null } as GetUrls
        val getUrls = object : GetUrls by rest {
            override suspend fun getUrl(urlType: UrlType) = ims().also { assertEquals(UrlType.MAINTENANCE, urlType) }
        }
        val app = RuntimeEnvironment.getApplication()
        val repository = Repository(SharedPreferencesDataSource(app.getSharedPreferences("repository", 0)))
        try {
            MaintenanceImpl(getUrls, repository, MockLanguageManager(), app).checkMaintenanceHappening()
            "none"
        } catch (e: Maintenance.MaintenanceHappeningException) {
            e.pageUrl ?: "native page"
        } catch (e: GetUrls.GetUrlsException) {
            e.error
        }
    }

    @Test
    fun imsMaintenanceUrlDecidesWhetherAndWhichPageIsShown() {
        assertEquals("none", outcome { "1" })
        assertEquals("none", outcome { throw GetUrls.GetUrlsException(GetUrls.Error.IMS_LIST_IS_EMPTY, "maintenance") })
        assertEquals(GetUrls.Error.NO_CONNECTION, outcome { throw GetUrls.GetUrlsException(GetUrls.Error.NO_CONNECTION, "maintenance") })
        assertEquals("native page", outcome { "2" })
        assertEquals("https://maintenance.example/", outcome { "https://maintenance.example/" })
    }

    /** From the start: the gateway's maintenance page on a port (the CDN stand-in's) opens at its address, port kept. */
    @Test
    @Config(application = LobbyApplication::class)
    fun maintenancePageOnAPortOpensAtItsAddress() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val page = "http://127.0.0.1:${servers.cdn.port}/maintenance/down.html"
        servers.accounts.publishUrl(UrlType.MAINTENANCE.id, page)
        val screen = LobbyStarter.startLobby(servers)
        assertEquals(MaintenanceActivity::class.java, screen.javaClass)
        var loaded: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            loaded = GameLaunchTest.allWebViews(screen.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
            loaded != null
        }
        assertEquals(page, loaded?.substringBefore('?'))
        // The page's frame fills the screen (a 0 px one shows the user nothing; the host's web view itself measures 0 px).
        assertEquals(screen.findViewById<android.view.View>(android.R.id.content).height,
            (GameLaunchTest.allWebViews(screen.window.decorView).single().parent as android.view.View).height)
    }
}
