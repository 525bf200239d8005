package com.bralevo.unified.login.forgotpassword

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bralevo.unified.R
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.login.LoginScreens
import com.bralevo.unified.login.changepassword.ChangePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Forgot password / user name, from the lobby's login screen: its forgot-password button opens the screen with
 * the typed user name; details PAS (ForgotPassword.php) does not match show its message once, matching ones lead on to
 * the change-password screen, where the temporary password PAS sets is the current one: the change shows its success
 * message and the new password logs in. The licensee's user name reminder sends an e-mail to UMS (UMSGW_ForgotUsernameRequest):
 * one no account has gets the screen's error, a player's gets the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @Test
    fun wrongDetailsShowThePasMessageOnceAndMatchingOnesLeadToThePasswordChange() = LoginScreens().use { s ->
        val screen = openForgotPassword(s, "player1")
        assertEquals("player1", screen.findViewById<EditText>(R.id.username_field).text.toString())

        LobbyStarter.type(screen.findViewById(R.id.date_of_birth_field), "1985-04-12")
        LobbyStarter.type(screen.findViewById(R.id.email_field), "someone@example.com")
        LobbyStarter.press(screen.findViewById(R.id.next_btn))
        val message = "The details do not match our records."
        val dialog = s.awaitDialog(message)
        assertNotNull("no PAS message", dialog)
        s.waitFor(2) { false }
        assertEquals("the message shows more than once", 1, s.shownDialogs(message).size)
        LobbyStarter.press(dialog!!, I18N["LOBBY_BUTTON_OK"])

        LobbyStarter.type(screen.findViewById(R.id.email_field), "player1@example.com")
        LobbyStarter.press(screen.findViewById(R.id.next_btn))
        val change = s.awaitScreen<ChangePasswordFragment>(s.lobby)?.requireView()
        assertNotNull("the change-password screen did not open", change)

        // The temporary password, which PAS e-mails (the stand-in prints it), is the current one.
        LobbyStarter.type(change!!.findViewById(R.id.old_password_field), s.servers.accounts.find("player1").password)
        LobbyStarter.type(change.findViewById(R.id.new_password_field), "Renewed2024")
        LobbyStarter.type(change.findViewById(R.id.re_enter_new_password_field), "Renewed2024")
        LobbyStarter.press(change.findViewById(R.id.submit_btn))
        val success = s.awaitDialog(I18N["LOBBY_CHANGE_PASSWORD_SUCCESS"], 30)
        assertNotNull("no success message:\n" + LobbyStarter.describe(s.lobby), success)
        // It shows once the player is logged in: the window session's message may come over it before OK (the waiting
        // messages come once the login screen has closed); the player closes what shows over it first.
        val early = LobbyStarter.PLAYER1_MESSAGES.filter { m -> s.shownDialogs(m).onEach { LobbyStarter.pressFirstButton(it) }.isNotEmpty() }
        LobbyStarter.press(success!!, I18N["LOBBY_CHANGE_PASSWORD_OK"])
        assertTrue("the player was not logged in", s.waitFor(30) { s.userService.userState.isLoggedIn })
        LobbyStarter.closeMessages(LobbyStarter.PLAYER1_MESSAGES - early)

        assertTrue("not logged out", s.logOut())
        assertTrue("the new password does not log in", s.logInFromLobby("player1", "Renewed2024"))
    }

    @Test
    fun userNameReminderTellsAnUnknownEmailFromAPlayersOne() = LoginScreens().use { s ->
        val screen = openForgotPassword(s, "")
        val email = screen.findViewById<EditText>(R.id.restore_username_email_field)
        val error = screen.findViewById<TextView>(R.id.restore_username_error_text)
        LobbyStarter.type(email, "nobody@example.com")
        LobbyStarter.press(screen.findViewById(R.id.restore_username_send_btn))
        assertTrue("an unknown e-mail shows no error",
            s.waitFor(20) { error.isShown && error.text.toString() == I18N["LOBBY_RESTORE_USERNAME_ERROR_MESSAGE"] })
        assertTrue(s.shownDialogs(I18N["LOBBY_RESTORE_USERNAME_SUCCESS_MESSAGE"]).isEmpty())

        LobbyStarter.type(email, "player2@example.com")
        LobbyStarter.press(screen.findViewById(R.id.restore_username_send_btn))
        assertNotNull("no confirmation", s.awaitDialog(I18N["LOBBY_RESTORE_USERNAME_SUCCESS_MESSAGE"]))
    }

    /** The login screen's forgot-password button, with [userName] typed into the login screen. */
    private fun openForgotPassword(s: LoginScreens, userName: String): View {
        val login = s.openLogin()
        LobbyStarter.type(login.findViewById(R.id.username_field), userName)
        LobbyStarter.press(login.findViewById(R.id.forgot_password_btn))
        return s.awaitScreen<ForgotPasswordFragment>(login)!!.requireView()
    }
}
