package com.bralevo.middle.maintenance

import android.app.Application
import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.SharedPreferencesDataSource
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.language.MockLanguageManager
import com.bralevo.unified.commons.UrlType
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
}
