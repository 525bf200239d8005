package com.bralevo.unified.messaging

import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.login.LoginScreens
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The stand-in servers (PAS on its fixed port) and the lobby the start opens, with [userName] logged in through it. */
internal fun <T> withLoggedInLobby(userName: String, password: String, block: (StandInServers, FragmentActivity) -> T): T =
    LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as FragmentActivity
        LobbyStarter.logIn(lobby, userName, password)
        val closed = LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { lobby.findViewById<View>(R.id.username_field)?.isShown != true }
        assertTrue("the login screen stays open:\n" + LobbyStarter.describe(lobby), closed != null)
        block(servers, lobby)
    }

/** The dialog showing [text], within [seconds]. */
internal fun awaitDialog(text: String, seconds: Long = 20): Dialog {
    var dialog: Dialog? = null
    LobbyStarter.runLooperUntil(Duration.ofSeconds(seconds)) {
        dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in LobbyStarter.describe(it) }
        dialog != null
    }
    return requireNotNull(dialog) {
        "no dialog shows \"$text\"; shown: " + ShadowDialog.getShownDialogs().filter { it.isShowing }.map(LobbyStarter::describe)
    }
}

/**
 * Server-pushed dialogs, from the lobby the start command opens: a player of stubs/server-data logs in with the
 * lobby's login control, and the gateway stand-in pushes what the player's data holds (pop-ups and toasters of the
 * dialog types the app subscribes to, bonus messages once the window session starts, waiting messages on request).
 */
@RunWith(RobolectricTestRunner::class)
class PushedMessagesJobTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the display measures it
    fun popupShowsItsMessageAndButtonsAndTheAnswerGoesToTheServer() = withLoggedInLobby("popup1", "Popup1234") { servers, lobby ->
        var popup: DialogFragment? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            popup = lobby.supportFragmentManager.findFragmentByTag("weekend-promo") as DialogFragment?
            popup?.view?.let { LobbyStarter.findClickable(it, Regex("^Not now$")) } != null
        }
        val view = requireNotNull(popup?.view) { "no pop-up:\n" + LobbyStarter.describe(lobby) }
        val message = shadowOf(view.findViewById<WebView>(R.id.textViewWebView)).lastLoadDataWithBaseURL?.data
        assertTrue("$message", message!!.contains("Double points on Fruit Spin all weekend!"))
        assertTrue("a button under 48 dp", LobbyStarter.findClickable(view, Regex("^Deposit$"))!!.height >= 48 * view.resources.displayMetrics.density)

        LobbyStarter.press(LobbyStarter.findClickable(view, Regex("^Not now$"))!!)
        val answers = servers.accounts.find("POPUP1").dialogAnswers
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { answers.isNotEmpty() && lobby.supportFragmentManager.findFragmentByTag("weekend-promo") == null }
        assertEquals(mapOf("weekend-promo" to "later"), answers)
        assertNull(lobby.supportFragmentManager.findFragmentByTag("weekend-promo"))
    }

    /** A pop-up that carries only an image, no message text, shows with its buttons. */
    @Test
    fun popupWithOnlyAnImageShows() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val popup = servers.accounts.find("POPUP1").popups.first()
        popup.remove("message")
        popup.getAsJsonObject("dialogData").addProperty("imageUrl",
            servers.loadPhpUrl().replace("load.php", "brands/lobby_assets/android/drawable-nodpi/lobby_assets/promotions/weekend.png"))
        val lobby = LobbyStarter.startLobby(servers) as FragmentActivity
        LobbyStarter.logIn(lobby, "popup1", "Popup1234")
        var button: View? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            val view = lobby.supportFragmentManager.findFragmentByTag("weekend-promo")?.view
            button = view?.let { LobbyStarter.findClickable(it, Regex("^Not now$")) }
            button != null
        }
        assertNotNull("no pop-up:\n" + LobbyStarter.describe(lobby), button)
    }

    @Test
    fun toasterShowsItsMessageAndItsCloseButtonAnswersTheServer() = withLoggedInLobby("toaster1", "Toaster1234") { servers, lobby ->
        var text: TextView? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            text = lobby.supportFragmentManager.findFragmentByTag("taster_fragment")?.view?.findViewById(R.id.toaster_text)
            text?.isShown == true
        }
        assertEquals("no toaster:\n" + LobbyStarter.describe(lobby), "You won 5.00 EUR on Gem Rush!", text?.text?.toString())
        assertTrue("the message's tap area is ${text!!.height} px high", text!!.height >= 48 * text!!.resources.displayMetrics.density)

        LobbyStarter.press((text!!.parent as View).findViewById(R.id.close_button))
        val answers = servers.accounts.find("TOASTER1").dialogAnswers
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { answers.isNotEmpty() && !text!!.isShown }
        assertEquals(mapOf("win-toast" to "closed"), answers)
        assertFalse("You won 5.00 EUR on Gem Rush!" in LobbyStarter.texts(lobby))
    }

    @Test
    fun bonusMessageIsAcceptedWithItsButton() = withLoggedInLobby("bonus1", "Bonus1234") { servers, _ ->
        val dialog = awaitDialog("A 20 EUR bonus is yours. Do you accept it?")
        LobbyStarter.press(LobbyStarter.findClickable(dialog.window!!.decorView, Regex("^Accept$"))!!)
        val answers = servers.accounts.find("BONUS1").dialogAnswers
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { answers.isNotEmpty() && !dialog.isShowing }
        assertEquals(mapOf("bonus-20" to "true"), answers)
        assertFalse(dialog.isShowing)
    }

    /**
     * The waiting messages the brand subscribes to on login come once the login screen has closed, one dialog at a
     * time: the login message, which the player closes with its Close button, then the deposit limit to
     * approve (the window session's message comes beside them, from its own queue). The accepted limit ends: the next
     * login brings the welcome again but not the limit.
     */
    @Test
    fun waitingMessagesShowOneAfterAnother() = LoginScreens().use { s ->
        assertTrue(s.logInFromLobby("player1", "Secret123"))
        val welcome = awaitDialog("Welcome back!")
        val windowMessage = awaitDialog(WINDOW_MESSAGE)
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        assertEquals(shown.map(LobbyStarter::describe).toString(), setOf(welcome, windowMessage), shown.toSet())
        // The two come from their own queues, in either order: the player closes the one on top first (the welcome with Close).
        LobbyStarter.closeMessages(listOf(WINDOW_MESSAGE, "Welcome back!"))
        val limit = awaitDialog(PENDING_LIMIT)
        assertFalse(welcome.isShowing)
        LobbyStarter.press(limit, "Accept")
        assertLimitNotAskedAtTheNextLogin(s)
    }

    /** A login message whose link has no underline and a query string (an encoded "&") shows. */
    @Test
    fun loginMessageWithAnUnderlinelessLinkShows() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        servers.accounts.find("PLAYER1").waitingMessages.first { it.id == "welcome" }.message =
            "Welcome back! See <a style=\"text-decoration:none\" href=\"https://www.example.com/offers?a=1&amp;b=2\">the offers</a>."
        val lobby = LobbyStarter.startLobby(servers)
        LobbyStarter.logIn(lobby, "player1", "Secret123")
        val shown = LobbyStarter.describe(awaitDialog("Welcome back!"))
        assertTrue(shown, "Welcome back! See the offers." in shown)
    }

    @Test
    fun declinedLimitEndsToo() = LoginScreens().use { s ->
        LobbyStarter.logInPastTheMessages(s.lobby, "player1", "Secret123", listOf("Welcome back!", WINDOW_MESSAGE))
        LobbyStarter.press(awaitDialog(PENDING_LIMIT), "Decline")
        assertLimitNotAskedAtTheNextLogin(s)
    }

    /**
     * The player logs out and in again: the welcome comes again, with the window session's message, which shows over it
     * when it comes later; once they close no limit follows.
     */
    private fun assertLimitNotAskedAtTheNextLogin(s: LoginScreens) {
        assertTrue(s.logOut())
        assertTrue(s.logInFromLobby("player1", "Secret123"))
        LobbyStarter.closeMessages(listOf("Welcome back!", WINDOW_MESSAGE))
        assertNull(LobbyStarter.awaitDialog(PENDING_LIMIT, Duration.ofSeconds(5)))
    }

    private companion object {
        const val WINDOW_MESSAGE = "Your weekend free spins are waiting in Fruit Spin."
        const val PENDING_LIMIT = "Your new daily deposit limit of 50.00 EUR is waiting for your approval."
    }
}
