package com.bralevo.unified.update

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.LobbyApplication
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Update screen in a Play build: a forced update offers no way back and sends the user to the Play page the config
 * names; an optional one can be left, and a configured link that is no Play link falls back to the app's Play page.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePresenterTest {

    private val calls = mutableListOf<String>()

    private fun presenter(url: String, isForce: Boolean): UpdatePresenter {
        val record = { _: Any, m: java.lang.reflect.Method, a: Array<Any?>? -> calls += m.name + (a?.joinToString(",", "(", ")") ?: ""); null }
        return UpdatePresenter((RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpdateContract.View::class.java), record) as UpdateContract.View,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpdateContract.Navigator::class.java), record) as UpdateContract.Navigator,
            url, isForce, true, ProcessLifecycleOwner.get().lifecycleScope)
    }

    @Test
    fun forcedUpdateKeepsTheUserAndOptionalOneLetsHimGo() {
        val playLink = "https://play.google.com/store/apps/details?id=com.brandco.other"
        presenter(playLink, isForce = true).apply { onResume(); onBackPressed(); onDownloadClicked() }
        assertEquals(listOf("showUpdateDownloadProgress", "showForceUpdate", "navigateToGooglePlayExternalPage($playLink)"), calls)

        calls.clear()
        presenter("https://www.example.com/app.apk", isForce = false).apply { onResume(); onDownloadClicked(); onBackPressed() }
        assertEquals(listOf("showUpdateDownloadProgress", "showOptionalUpdate", "navigateToGooglePlayAppPage", "navigateBack"), calls)
    }
}
