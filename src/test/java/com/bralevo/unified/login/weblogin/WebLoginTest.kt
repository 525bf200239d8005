package com.bralevo.unified.login.weblogin

import android.webkit.WebView
import com.bralevo.middle.configmanager.ConfigJsonParser
import com.bralevo.middle.model.config.UrlsConfig
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.login.LoginScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 12, web login: with the licensee's web login on, the login screen loads the IMS login page (GetURLs, type
 * login); the page's login command (htcmd, mapped by the config's deepLinking callbacks) logs the player in.
 */
@RunWith(RobolectricTestRunner::class)
class WebLoginTest {

    @Test
    fun pageLoginCommandLogsThePlayerIn() = LoginScreens {
        LicenseeSettings::class.java.getDeclaredField("isWebLoginEnabled").apply { isAccessible = true }
            .setBoolean(repository.configs.licenseeSettings, true)
        repository.configs.urlsConfig.commandMappingConfig = ConfigJsonParser.fromJson<UrlsConfig>(
            """{"URL_Mapping":{},"URL_Params_Config":{},"Web_Callbacks":{"deepLinking":{"htcmd://login":{"action":"login","params":[{"key":"username"},{"key":"password"}]}}}}"""
        )!!.commandMappingConfig
    }.use { s ->
        val login = s.openLogin()
        val webView = s.awaitScreen<WebLoginFragment>(login)!!.requireView().findViewById<WebView>(R.id.webview)
        LobbyStarter.assertCovers(login.window.decorView)
        assertTrue("the login page was not loaded",
            s.waitFor(20) { shadowOf(webView).lastLoadedUrl?.startsWith("https://www.standin.example/login") == true })

        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "htcmd://login?username=player1&password=Secret123")
        assertTrue("the player was not logged in", s.waitFor(30) { s.userService.userState.isLoggedIn })
    }
}
