package com.bralevo.unified.moreapp

import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.AppInfo
import com.bralevo.middle.model.config.MoreAppsConfig
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import java.lang.reflect.Proxy
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * More apps: the config's sister apps are listed with whether each is installed; an installed one is opened, one that
 * is not is sent to its Play Store page.
 */
@RunWith(RobolectricTestRunner::class)
class MoreAppsPresenterTest {

    @Test
    fun installedAppsOpenAndOthersGoToThePlayStore() {
        val app = RuntimeEnvironment.getApplication()
        val middle = (app as LobbyApplication).middleLayer
        val playLink = "https://play.google.com/store/apps/details?id=com.brandco.poker"
        val more = ConfigJsonParser.fromJson<MoreAppsConfig>("""{"more_items": [
            {"application_id": "${app.packageName}", "google_play_link": "https://play.google.com/store/apps/details?id=${app.packageName}"},
            {"application_id": "com.brandco.poker", "google_play_link": "$playLink"}]}""")
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use {
            middle.repository.configs = StandInConfigs.load(it).copy(moreFromConfig = more)
        }
        val calls = mutableListOf<Pair<String, Any?>>()
        val record = { _: Any, m: java.lang.reflect.Method, a: Array<Any?>? ->
            synchronized(calls) { calls += m.name to a?.firstOrNull() }
            if (m.name == "getContext") app else null
        }
        val presenter = MoreAppsPresenter(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MoreAppsContract.View::class.java), record) as MoreAppsContract.View,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MoreAppsContract.Navigator::class.java), record) as MoreAppsContract.Navigator,
            middle, CoroutineScope(Dispatchers.Unconfined))

        presenter.onResume()
        val end = System.currentTimeMillis() + 20000
        while (synchronized(calls) { calls.none { it.first == "showApps" } } && System.currentTimeMillis() < end) Thread.sleep(10)
        val apps = synchronized(calls) { calls.first { it.first == "showApps" }.second } as List<*>
        assertEquals(listOf(true, false), apps.map { (it as AppInfo).isInstalled })

        for (shown in apps) {
            presenter.onItemClick(shown as AppInfo, runBlocking { middle.moreAppsModel.downloadItemForApp(app, shown) }!!)
        }
        assertEquals(listOf(app.packageName), calls.filter { it.first == "openExternalApp" }.map { it.second })
        assertEquals(playLink, shadowOf(app).nextStartedActivity.dataString)
    }
}
