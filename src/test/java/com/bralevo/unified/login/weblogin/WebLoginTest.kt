package com.bralevo.unified.login.weblogin

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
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
 * Web login: with the licensee's web login on, the login screen loads the IMS login page (GetURLs, type
 * login); the page's login command (htcmd, mapped by the config's deepLinking callbacks) logs the player in.
 */
@RunWith(RobolectricTestRunner::class)
class WebLoginTest {

    @Test
    fun pageLoginCommandLogsThePlayerIn() = webLogin("""[{"key":"username"},{"key":"password"}]""").use { s ->
        val (login, webView) = openLoginPage(s)
        LobbyStarter.assertCovers(login.window.decorView)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "htcmd://login?username=player1&password=Secret123")
        assertTrue("the player was not logged in", s.waitFor(30) { s.userService.userState.isLoggedIn })
    }

    /** A page that logged the player in itself hands over the session token PAS gave it instead of the password. */
    @Test
    fun pageLoginCommandWithASessionTokenLogsThePlayerIn() = webLogin("""[{"key":"username"},{"key":"sessionToken"}]""").use { s ->
        val (_, webView) = openLoginPage(s)
        val token = s.servers.accounts.openPasSession(s.servers.accounts.find("player1"))
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "htcmd://login?username=player1&sessionToken=$token")
        assertTrue("the player was not logged in", s.waitFor(30) { s.userService.userState.isLoggedIn })
    }

    /** The login screens with the web login on and the page's htcmd://login mapped to a login with [params]. */
    private fun webLogin(params: String) = LoginScreens {
        LicenseeSettings::class.java.getDeclaredField("isWebLoginEnabled").apply { isAccessible = true }
            .setBoolean(repository.configs.licenseeSettings, true)
        repository.configs.urlsConfig.commandMappingConfig = ConfigJsonParser.fromJson<UrlsConfig>(
            """{"URL_Mapping":{},"URL_Params_Config":{},"Web_Callbacks":{"deepLinking":{"htcmd://login":{"action":"login","params":$params}}}}"""
        )!!.commandMappingConfig
    }

    /** Opens the login screen and waits until it has loaded the IMS login page; returns the screen and its web view. */
    private fun openLoginPage(s: LoginScreens): Pair<FragmentActivity, WebView> {
        val login = s.openLogin()
        val webView = s.awaitScreen<WebLoginFragment>(login)!!.requireView().findViewById<WebView>(R.id.webview)
        assertTrue("the login page was not loaded",
            s.waitFor(20) { shadowOf(webView).lastLoadedUrl?.startsWith("https://www.standin.example/login") == true })
        return login to webView
    }
}
