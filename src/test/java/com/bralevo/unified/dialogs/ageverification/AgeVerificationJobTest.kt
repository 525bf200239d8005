package com.bralevo.unified.dialogs.ageverification

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.userservice.LoginState
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Age verification: with the licensee's ID verification flow on, a player whose age is not verified (the
 * gateway's player info, from players.json) gets the verification page after login, at the address the IMS URL list
 * gives it; closing the page asks to log out, and the player who confirms is logged out.
 */
@RunWith(RobolectricTestRunner::class)
class AgeVerificationJobTest {

    @Test
    fun unverifiedPlayerGetsTheVerificationPageAndClosingItLogsOut() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as FragmentActivity
        val userService = (lobby.application as LobbyApplication).middleLayer.userService
        LobbyStarter.logIn(lobby, "player8", "Secret888")

        var page: WebView? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) {
            page = LobbyStarter.fragments(lobby).filterIsInstance<AgeVerificationDialog>().firstOrNull()
                ?.view?.findViewById<View>(R.id.container)?.let { findWebView(it) }
            page?.let { shadowOf(it).lastLoadedUrl } != null
        }
        assertNotNull("no verification page:\n" + LobbyStarter.describe(lobby), page)
        assertEquals("https://www.standin.example/age-verification?lang=en", shadowOf(page).lastLoadedUrl)
        // The page's window fills the screen (not a floating window wrapping its content).
        val dialog = LobbyStarter.fragments(lobby).filterIsInstance<AgeVerificationDialog>().single()
        val window = dialog.requireDialog().window!!.decorView
        assertEquals(lobby.window.decorView.width to lobby.window.decorView.height, window.width to window.height)

        LobbyStarter.press(dialog.requireView().findViewById(R.id.btn_close))
        val confirm = LobbyStarter.awaitDialog("We hope to see you again soon.")
        assertNotNull("closing asked nothing:\n" + LobbyStarter.describe(lobby), confirm)
        LobbyStarter.press(confirm!!, "Log out")
        val out = setOf(LoginState.LoggingOut, LoginState.LoggedOut)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(15)) { userService.latestLoginEvent.loginState in out }
        assertTrue("not logging out: ${userService.latestLoginEvent.loginState}", userService.latestLoginEvent.loginState in out)
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
