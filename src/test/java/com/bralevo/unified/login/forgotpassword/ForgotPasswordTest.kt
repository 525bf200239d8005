package com.bralevo.unified.login.forgotpassword

import android.view.View
import android.widget.EditText
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.commons.model.RestoreUsername
import com.bralevo.unified.login.LoginScreens
import com.bralevo.unified.login.changepassword.ChangePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 15, forgot password / user name: the login screen's forgot-password button opens the screen with the typed user
 * name; details PAS (ForgotPassword.php) does not match show its message, matching ones lead on to the change-password
 * screen. With the licensee's user name reminder on, an e-mail and birth date go to UMS (UMSGW_ForgotUsernameRequest)
 * and the screen confirms the reminder.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {

    @Test
    fun matchingDetailsLeadToThePasswordChange() = LoginScreens().use { s ->
        val login = s.openLogin()
        login.findViewById<EditText>(R.id.username_field).setText("player1")
        login.findViewById<View>(R.id.forgot_password_btn).performClick()
        val screen = s.awaitScreen<ForgotPasswordFragment>(login)!!.requireView()
        assertEquals("player1", screen.findViewById<EditText>(R.id.username_field).text.toString())

        screen.findViewById<EditText>(R.id.date_of_birth_field).setText("1985-04-12")
        screen.findViewById<EditText>(R.id.email_field).setText("someone@example.com")
        screen.findViewById<View>(R.id.next_btn).performClick()
        assertNotNull("no PAS message", s.awaitDialog("The details do not match our records."))

        screen.findViewById<EditText>(R.id.email_field).setText("player1@example.com")
        screen.findViewById<View>(R.id.next_btn).performClick()
        assertNotNull("the change-password screen did not open", s.awaitScreen<ChangePasswordFragment>(login))
    }

    @Test
    fun userNameReminderIsConfirmed() = LoginScreens {
        LicenseeSettings::class.java.getDeclaredField("restoreUsername").apply { isAccessible = true }
            .set(repository.configs.licenseeSettings, RestoreUsername(isEnabled = true))
    }.use { s ->
        val login = s.openLogin()
        login.findViewById<View>(R.id.forgot_password_btn).performClick()
        val screen = s.awaitScreen<ForgotPasswordFragment>(login)!!.requireView()
        screen.findViewById<EditText>(R.id.restore_username_email_field).setText("player2@example.com")
        screen.findViewById<EditText>(R.id.restore_username_date_of_birth_field).setText("1990-09-30")
        screen.findViewById<View>(R.id.restore_username_send_btn).performClick()

        assertNotNull("no confirmation", s.awaitDialog(I18N["LOBBY_RESTORE_USERNAME_SUCCESS_MESSAGE"]))
    }
}
