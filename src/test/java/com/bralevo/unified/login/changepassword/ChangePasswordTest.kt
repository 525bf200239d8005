package com.bralevo.unified.login.changepassword

import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.login.LoginScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Change password, from the lobby's login screen: PAS answers the login of a player whose password must change with that demand; the login
 * screen opens the change-password screen, whose new password PAS takes (ValidateLoginSession.php, PasswordChange),
 * the screen shows its success message and, once it is read, the player ends logged in and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @Test
    fun requiredChangeSetsTheNewPasswordAndLogsIn() = LoginScreens().use { s ->
        val login = s.openLogin()
        s.logIn(login, "player4", "Temporary1")
        val screen = s.awaitScreen<ChangePasswordFragment>(login)
        assertNotNull("the change-password screen did not open", screen)

        val view = screen!!.requireView()
        // The fields in the order they are filled in.
        val fields = listOf("Current password", "New password", "Repeat the new password")
        assertEquals(fields, LobbyStarter.texts(login).filter { it in fields })
        LobbyStarter.type(view.findViewById(R.id.old_password_field), "Temporary1")
        LobbyStarter.type(view.findViewById(R.id.new_password_field), "Better2024")
        LobbyStarter.type(view.findViewById(R.id.re_enter_new_password_field), "Better2024")
        LobbyStarter.press(view.findViewById(R.id.submit_btn))
        val success = s.awaitDialog(I18N["LOBBY_CHANGE_PASSWORD_SUCCESS"], 30)
        assertNotNull("no success message", success)
        LobbyStarter.press(success!!, I18N["LOBBY_CHANGE_PASSWORD_OK"])

        assertTrue("the player was not logged in", s.waitFor(30) { s.userService.userState.isLoggedIn })
        assertEquals("Better2024", s.servers.accounts.find("player4").password)
        assertTrue("the change-password screen stayed", s.waitFor(10) { screen.view?.isShown != true })
    }
}
