package com.bralevo.unified.dialogs.phoneverification

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.ageverification.AgeVerificationDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Phone verification: the licensee's phone verification is on, and a player whose mobile phone is not verified
 * (the gateway's player info says so: player2) gets the verification popup after logging in from the lobby: the app
 * asks the gateway to start the verification and shows the code dialog; a wrong code shows the wrong-code hint, the
 * code the SMS carried ends the popup with the player still logged in, and the next login asks for it no more.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationJobTest {

    @Test
    fun unverifiedPlayerEntersTheSmsCodeAndStaysLoggedIn() = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0).use { servers ->
        val lobby = LobbyStarter.startLobby(servers) as FragmentActivity
        LobbyStarter.logIn(lobby, "player2", "Secret456")

        val fragments = lobby.supportFragmentManager
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { fragments.findFragmentByTag(DIALOG)?.view?.isShown == true }
        val dialog = requireNotNull(fragments.findFragmentByTag(DIALOG)?.view) { "no verification dialog:\n" + LobbyStarter.describe(lobby) }
        fun enter(code: String) {
            LobbyStarter.type(dialog.findViewById(R.id.input_code), code)
            LobbyStarter.press(dialog.findViewById(R.id.button_continue))
        }
        val hint = dialog.findViewById<TextView>(R.id.text_error)

        enter("0000")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { hint.visibility == View.VISIBLE }
        assertEquals(I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT_WRONG_CODE"), hint.text.toString())

        enter("4321")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { (fragments.findFragmentByTag(DIALOG) as DialogFragment?)?.dialog == null }
        assertNull("the popup did not end: ${hint.text}", (fragments.findFragmentByTag(DIALOG) as DialogFragment?)?.dialog)
        // The user state is a snapshot: each check reads the current one.
        val userService = (lobby.application as LobbyApplication).middleLayer.userService
        LobbyStarter.runLooperUntil(Duration.ofSeconds(3)) { !userService.userState.isLoggedIn }
        assertTrue(userService.userState.isLoggedIn)

        // The phone stays verified: after the age verification page that follows (closed, logging out), the next login
        // asks for no code.
        fun ageVerification() = LobbyStarter.fragments(lobby).filterIsInstance<AgeVerificationDialog>().firstOrNull()?.view
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { ageVerification()?.isShown == true }
        LobbyStarter.press(ageVerification()!!.findViewById(R.id.btn_close))
        LobbyStarter.press(LobbyStarter.awaitDialog("We hope to see you again soon.")!!, "Log out")
        // The next login goes through the lobby's login screen, once the page over it has closed too.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { !userService.userState.isLoggedIn && ageVerification() == null }
        LobbyStarter.logIn(lobby, "player2", "Secret456")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { ageVerification()?.isShown == true }
        assertNull(fragments.findFragmentByTag(DIALOG)?.view)
    }

    private companion object {
        const val DIALOG = "PhoneVerificationProgressDialog"
    }
}
