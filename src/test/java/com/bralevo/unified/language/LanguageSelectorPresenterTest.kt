package com.bralevo.unified.language

import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.language.Language
import com.bralevo.middle.language.LanguageManagerIml
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import java.lang.reflect.Proxy
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Language selection: the screen lists the licensee's supported languages; picking one stores it, so the next start
 * reads it back, marks the middle layer for a fresh load and sends the user to the splash screen.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectorPresenterTest {

    @Suppress("UNCHECKED_CAST")
    private fun <T> recorder(type: Class<T>, calls: MutableList<Pair<String, Any?>>) =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a -> calls += m.name to a?.firstOrNull(); null } as T

    @Test
    fun theChosenLanguageIsStoredAndTheAppReloadsFromTheSplash() {
        val middle = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { middle.repository.configs = StandInConfigs.load(it) }
        middle.languageManager.init()
        middle.isInitialized = true
        val calls = mutableListOf<Pair<String, Any?>>()
        val presenter = LanguageSelectorPresenter(recorder(LanguageSelectorContract.View::class.java, calls),
            recorder(LanguageSelectorContract.Navigator::class.java, calls), middle)

        presenter.onResume()
        presenter.selectLanguageClicked(Language("en"))

        assertEquals(listOf("showLanguages", "startSplashScreen"), calls.map { it.first })
        assertEquals(listOf("en"), (calls[0].second as List<*>).map { (it as Language).isoCode })
        assertFalse(middle.isInitialized)
        // The choice is written in the background; the next start reads it back.
        val end = System.currentTimeMillis() + 5000
        while (middle.settings.getCustomString(LanguageManagerIml.SELECTED_APP_LANGUAGE) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
        middle.languageManager.init()
        assertEquals("en", middle.languageManager.selectedLanguage?.isoCode)
    }
}
