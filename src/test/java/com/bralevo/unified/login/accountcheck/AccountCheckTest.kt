package com.bralevo.unified.login.accountcheck

import android.view.View
import android.widget.TextView
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.login.LoginScreens
import com.bralevo.unified.login.nativelogin.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account check: the native login's yes/no question shows its text; "No" closes it and hands the answer back
 * to the login screen, which goes on to the registration page. Nothing in the app asks for the question
 * (LoginContract.View.showAccountCheckScreen, "shown after a social login", has no caller and the login screen no
 * social login control), so the test asks the lobby's login screen for it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountCheckTest {

    @Test
    fun noLeadsToTheRegistration() = LoginScreens().use { s ->
        val login = s.openLogin()
        s.awaitScreen<LoginFragment>(login)!!.showAccountCheckScreen()
        val check = s.awaitScreen<AccountCheckFragment>(login)
        assertNotNull("the question was not shown", check)
        assertEquals(I18N["LOBBY_LOGIN_ACCOUNT_CHECK_TEXT"],
            check!!.requireView().findViewById<TextView>(R.id.login_explanation_text).text.toString())

        LobbyStarter.press(check.requireView().findViewById(R.id.no_btn))
        assertNotNull("no registration page", s.awaitScreen<ExternalPageFragment>(login))
    }
}
