package com.bralevo.unified.login.logout

import com.bralevo.gateway.protocols.json.GsonMessageSerializer
import com.bralevo.standin.StandInServers
import com.bralevo.ums.gateway.authentication.messages.UMSGW_LoginWithTokenRequest
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.subscriptions.WaitingMessagesSubscriptionsConfig
import com.bralevo.unified.login.LoginScreens
import java.net.Socket
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Logout: the player logged in from the lobby logs out from the drawer's entry after confirming it, and the header offers the login
 * again; a session that the server ends (the same player logging in on another device) logs the app out too.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun confirmedLogoutEndsTheSession() = LoginScreens().use { s ->
        assertTrue("the player was not logged in", s.logInFromLobby("account1", "Account1234"))
        val confirmation = s.logOutFromTheMenu()
        assertNotNull("no confirmation:\n" + LobbyStarter.describe(s.lobby), confirmation)

        LobbyStarter.press(confirmation!!, I18N["LOBBY_MENU_LOGOUT"])
        assertLoggedOut(s)
    }

    /** A licensee that subscribes to no logged-out waiting messages: the logout asks the gateway for none and goes on. */
    @Test
    fun confirmedLogoutEndsTheSessionWithoutLoggedOutMessageTypes() = LoginScreens {
        WaitingMessagesSubscriptionsConfig::class.java.getDeclaredField("loggedOutTypes").apply { isAccessible = true }
            .set(repository.configs.licenseeSettings.subscriptions.waitingMessages, emptyList<String>())
    }.use { s ->
        assertTrue("the player was not logged in", s.logInFromLobby("account1", "Account1234"))
        LobbyStarter.press(s.logOutFromTheMenu()!!, I18N["LOBBY_MENU_LOGOUT"])
        assertLoggedOut(s)
    }

    @Test
    fun sessionEndedByTheServerLogsTheAppOut() = LoginScreens().use { s ->
        assertTrue("the player was not logged in", s.logInFromLobby("account1", "Account1234"))
        logInOnAnotherDevice(s.servers, "account1", "Account1234")
        assertLoggedOut(s)
    }

    private fun assertLoggedOut(s: LoginScreens) {
        assertTrue("the app stays logged in: ${s.userService.latestLoginEvent}\n" + LobbyStarter.describe(s.lobby),
            s.waitFor(20) { !s.userService.userState.isLoggedIn && LobbyStarter.findClickable(s.lobby, LoginScreens.LOGIN) != null })
    }

    /** Another device logs the player in: PAS login and temporary token, then the gateway's UMS login with it. */
    private fun logInOnAnotherDevice(servers: StandInServers, userName: String, password: String) {
        val client = OkHttpClient()
        fun pas(script: String, form: String, session: String? = null): JSONObject {
            val request = Request.Builder().url("http://127.0.0.1/$script")
                .apply { session?.let { header("Cookie", "PAS_SESSION=$it") } }
                .post(form.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
            return JSONObject(client.newCall(request).execute().use { it.body!!.string() })
        }
        val session = pas("Login.php", "username=$userName&password=$password").getJSONObject("sessionTokenData").getString("sessionToken")
        val token = pas("GetTemporaryAuthenticationToken.php", "", session).getJSONObject("sessionTokenData").getString("sessionToken")
        Socket("127.0.0.1", servers.gateway.port).use { socket ->
            val login = UMSGW_LoginWithTokenRequest().apply { this.userName = userName; this.token = token }
            socket.getOutputStream().write((GsonMessageSerializer.getInstance().serialize(login) + "\r\n").toByteArray())
            socket.getInputStream().bufferedReader().readLine()
        }
    }
}
