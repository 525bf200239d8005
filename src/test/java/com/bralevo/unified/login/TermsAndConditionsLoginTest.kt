package com.bralevo.unified.login

import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.commons.localization.I18N
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Terms and conditions, from the lobby's login screen: PAS answers the login of a player with terms to accept with their version; the login
 * screen shows the terms in the app's alert, and accepting them validates the session with PAS, which then hands out
 * the tokens, and the login ends logged in.
 */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsLoginTest {

    @Test
    fun acceptingTheTermsCompletesTheLogin() = LoginScreens().use { s ->
        s.logIn(s.openLogin(), "player3", "Secret789")
        val terms = s.awaitDialog(I18N["LOBBY_TEXT_TERMS_AND_CONDITIONS"])
        assertNotNull("no terms were shown", terms)

        LobbyStarter.press(terms!!, I18N["LOBBY_POPUP_ACCEPT"])
        assertTrue("the login did not end logged in", s.waitFor(30) { s.userService.userState.isLoggedIn })
        assertNull(s.servers.accounts.find("player3").termsVersion)
    }
}
