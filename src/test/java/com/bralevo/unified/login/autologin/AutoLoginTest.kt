package com.bralevo.unified.login.autologin

import android.os.Bundle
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

/**
 * Job 13, auto-login: a page the player logged in on hands the app its PAS session token; the auto-login screen the
 * host opens with it (showAutoLogin) logs that player in with the token.
 */
@RunWith(RobolectricTestRunner::class)
class AutoLoginTest {

    @Test
    fun tokenOfThePageSessionLogsThePlayerIn() = LoginScreens().use { s ->
        val login = s.openLogin()
        login.showAutoLogin("player2", null, pageSessionToken("player2", "Secret456"), null, Bundle())

        assertTrue("the player was not logged in", s.waitFor(30) { s.userService.userState.isLoggedIn })
        assertEquals("PLAYER2", s.middleLayer.repository.userInfo.loginCredentials.userName)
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
