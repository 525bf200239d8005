package com.bralevo.unified.login.autologin

import android.webkit.WebView
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.login.LoginScreens
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Auto-login: the login screen's Join now opens the registration page; the page signs the new player up,
 * logs them in with PAS and signals the success (htcmd://registersuccess) with that session as the external token;
 * the app's auto-login logs the new player in with it through PAS.
 */
@RunWith(RobolectricTestRunner::class)
class AutoLoginTest {

    @Test
    fun registrationSuccessLogsTheNewPlayerIn() = LoginScreens().use { s ->
        LobbyStarter.press(s.openLogin().findViewById(R.id.join_now_btn))
        val webView = s.awaitScreen<ExternalPageFragment>(s.lobby)!!.requireView().findViewById<WebView>(R.id.web_view)
        assertTrue("the registration page was not loaded",
            s.waitFor(20) { shadowOf(webView).lastLoadedUrl?.startsWith("https://www.standin.example/register") == true })

        val token = pageSessionToken("newcomer1", "Newcomer1234")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "htcmd://registersuccess?username=newcomer1&token=$token")
        assertTrue("the new player was not logged in: ${s.userService.latestLoginEvent}", s.waitFor(30) { s.userService.userState.isLoggedIn })
        assertEquals("NEWCOMER1", s.middleLayer.repository.userInfo.loginCredentials.userName)
    }

    /** The session token PAS gives the page's own login (Login.php). */
    private fun pageSessionToken(userName: String, password: String): String {
        val request = Request.Builder().url("http://127.0.0.1/Login.php")
            .post("username=$userName&password=$password".toRequestBody("application/x-www-form-urlencoded".toMediaType()))
            .build()
        val answer = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return JSONObject(answer).getJSONObject("sessionTokenData").getString("sessionToken")
    }
}
