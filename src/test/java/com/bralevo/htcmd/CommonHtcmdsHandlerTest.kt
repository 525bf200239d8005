package com.bralevo.htcmd

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.UrlsConfig
import com.bralevo.middle.model.config.get
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.header.BaseHeaderContract
import java.lang.reflect.Proxy
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * htcmd:// commands: a page's htcmd URL is mapped through the config's Web_Callbacks to its action, and the web
 * client's command manager runs the standard handler for it: "close" asks the screen to close.
 */
@RunWith(RobolectricTestRunner::class)
class CommonHtcmdsHandlerTest {

    private val calls = mutableListOf<String>()

    private inline fun <reified T> screen(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Test
    fun configuredCloseCommandClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication() as LobbyApplication
        val middle = app.middleLayer
        StandInServers.start(Paths.get("stubs/server-data"), 0, 0, 0, 0).use { middle.repository.configs = StandInConfigs.load(it) }
        middle.repository.configs.urlsConfig.commandMappingConfig = ConfigJsonParser.fromJson<UrlsConfig>(
            """{"URL_Mapping":{},"URL_Params_Config":{},"Web_Callbacks":{"lobby":{"htcmd://close":{"action":"close"}}}}"""
        )!!.commandMappingConfig
        val client = UnifiedWebViewClient(Html5HtcmdConfigUrlAdapter(middle.repository.commandMappingConfig.get()))
        CommonHtcmdsHandlerImpl(middle, screen<BaseHeaderContract.Navigator>(), screen(), screen(), screen(), screen(),
            ProcessLifecycleOwner.get().lifecycleScope, screen(), {}, client.htcmdListenersRegistrar, app).register()

        assertTrue(client.shouldOverrideUrl(app, "htcmd://close"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("enqueueClosingCurrentScreen", calls.lastOrNull())
    }
}
