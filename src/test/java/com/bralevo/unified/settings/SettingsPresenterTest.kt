package com.bralevo.unified.settings

import com.bralevo.middle.StandInConfigs
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import java.lang.reflect.Proxy
import java.nio.file.Paths
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Settings screen: a logged-out player without the server-time feature sees game management, game sounds and about;
 * tapping game sounds flips the stored sound setting and the row's switch, tapping about opens the about screen.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPresenterTest {

    private inline fun <reified T> recorder(log: MutableList<String>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            log += method.name
            if (method.name == "showSettingItems") shown = (args[0] as List<*>).map { it as SettingItem }.map { it to it.isEnabled }
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    private var shown: List<Pair<SettingItem, Boolean>> = emptyList()

    @Test
    fun rowsFollowTheConfigAndTapsReachSettingsAndNavigation() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { middle.repository.configs = StandInConfigs.load(it) }
        val navigation = mutableListOf<String>()
        val presenter = SettingsPresenter(recorder(mutableListOf()), recorder(navigation), middle, CoroutineScope(Dispatchers.Unconfined))
        val soundOn = middle.settings.isSoundEnabled

        presenter.onResume()
        assertEquals(listOf(SettingItem.GameManagement to false, SettingItem.GameSounds to soundOn, SettingItem.About to false), shown)

        presenter.onSettingItemClick(SettingItem.GameSounds)
        val end = System.currentTimeMillis() + 5_000 // the setting is written on the IO scope
        while (middle.settings.isSoundEnabled == soundOn && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(!soundOn, middle.settings.isSoundEnabled)
        assertEquals(SettingItem.GameSounds to !soundOn, shown[1])

        presenter.onSettingItemClick(SettingItem.About)
        assertEquals("showAboutScreen", navigation.last())
    }
}
