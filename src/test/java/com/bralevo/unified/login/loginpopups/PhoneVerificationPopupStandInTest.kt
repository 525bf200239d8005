package com.bralevo.unified.login.loginpopups

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.StandInSession
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 46, phone verification: with the licensee's phone verification on, a player whose mobile phone is not verified
 * (the gateway's player info says so) gets the after-login verification popup: the app asks the gateway to start the
 * verification and shows the code dialog; a wrong code shows the wrong-code hint, the code the SMS carried ends the
 * popup with the player still logged in.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationPopupStandInTest {

    @Test
    fun unverifiedPlayerEntersTheSmsCodeAndStaysLoggedIn() {
        StandInSession { getJSONObject("Licensee_Settings").put("phone_verification_enabled", true) }.use { session ->
            val login = session.login("player2", "Secret456")
            assertEquals(LoginState.LoggedIn, login.loginState)
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            var exited = false
            val (popup, data) = PhoneVerificationPopup(1, session.middleLayer.repository,
                session.middleLayer.phoneVerificationHelper) { exited = true }.obtainPopupFromLoginEvent(login)!!
            popup.showDialog(activity.supportFragmentManager, data)

            val fragments = activity.supportFragmentManager
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { fragments.findFragmentByTag(DIALOG)?.view != null }
            val dialog = requireNotNull(fragments.findFragmentByTag(DIALOG)?.view) { "no verification dialog" }
            fun enter(code: String) {
                LobbyStarter.type(dialog.findViewById(R.id.input_code), code)
                LobbyStarter.press(dialog.findViewById(R.id.button_continue))
            }
            val hint = dialog.findViewById<TextView>(R.id.text_error)

            enter("0000")
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { hint.visibility == View.VISIBLE }
            assertEquals(I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT_WRONG_CODE"), hint.text.toString())

            enter("4321")
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { exited }
            assertTrue("the popup did not end: ${hint.text}", exited)
            assertNull((fragments.findFragmentByTag(DIALOG) as DialogFragment?)?.dialog)
            assertTrue(session.userService.userState.isLoggedIn)
        }
    }

    private companion object {
        const val DIALOG = "PhoneVerificationProgressDialog"
    }
}
