package com.bralevo.singleapp

import android.location.Location
import com.bralevo.unified.LobbyApplication
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Single-app region choice: the regions of the single-app config for the app's assets structure are listed with none
 * chosen when the location matches none; the region the user picks is stored and opened, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class SingleAppPresenterTest {

    @Test
    fun thePickedRegionIsStoredAndOpened() {
        val app = RuntimeEnvironment.getApplication()
        val middle = (app as LobbyApplication).middleLayer
        val nj = Region(name = "New Jersey", loadPhpUrl = "http://127.0.0.1/nj/load.php")
        val pa = Region(name = "Pennsylvania", loadPhpUrl = "http://127.0.0.1/pa/load.php")
        middle.repository.singleAppConfig = SingleAppConfig(regions = mapOf("android" to listOf(nj, pa), "ios" to listOf(nj)))
            .apply { assetsStructure = "android" }
        val calls = mutableListOf<List<Any?>>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SingleAppContract.View::class.java)) { _, m, a ->
            // The region map is the presenter's own and changes later: a copy is kept.
            calls += listOf(m.name) + (a?.filter { it !is Continuation<*> }?.map { if (it is Map<*, *>) it.toMap() else it } ?: emptyList())
            null
        } as SingleAppContract.View
        val presenter = SingleAppPresenter(view, middle, CoroutineScope(Dispatchers.Unconfined))

        presenter.setup(app, Location("gps"), false)
        presenter.selectRegion(pa)
        presenter.nextScreen()

        assertEquals(listOf(
            listOf("setLoadingViewVisibility", false),
            listOf("showRegions", mapOf(nj to false, pa to false), false),
            listOf("showRegions", mapOf(nj to false, pa to true)),
            listOf("openRegion", pa),
            listOf("closeScreen")), calls)
        val end = System.currentTimeMillis() + 5000
        while (middle.settings.appRegion != pa.key && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(pa.key, middle.settings.appRegion)
    }
}
