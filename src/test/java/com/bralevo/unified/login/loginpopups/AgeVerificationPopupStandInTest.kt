package com.bralevo.unified.login.loginpopups

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.StandInSession
import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 45, age verification: with the licensee's ID verification flow on, a player whose age verification failed (the
 * gateway's player info says so) gets the age verification popup after login; it shows the age verification page, and
 * closing it asks to log out, which logs the player out.
 */
@RunWith(RobolectricTestRunner::class)
class AgeVerificationPopupStandInTest {

    @Test
    fun failedAgeVerificationShowsThePageWhoseCloseLogsOut() {
        StandInSession { getJSONObject("Licensee_Settings").put("IDV_flow_enabled", true) }.use { session ->
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val popup = AgeVerificationPopup(1, session.middleLayer.lobby.commonDialogs, session.userService.playerInfoFlow,
                session.middleLayer.repository, MutableSharedFlow()) {}
            popup.subscribe()
            val asked = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
                withTimeout(30000) { popup.showPopupEvent.first() }
            }
            assertEquals(LoginState.LoggedIn, session.login("player2", "Secret456").loginState)
            val (_, data) = runBlocking { asked.await() }
            assertEquals(DialogData.AgeVerificationMessage(AgeVerificationStatus.FAILED), data)

            popup.showDialog(activity.supportFragmentManager, data)
            fun page() = activity.supportFragmentManager.findFragmentByTag("ageVerificationDialogTag") as DialogFragment?
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { page()?.view != null }
            page()!!.requireView().findViewById<View>(R.id.btn_close).performClick()
            LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) {
                page()!!.childFragmentManager.findFragmentByTag("ageVerificationDialogTag") != null
            }
            val confirm = (page()!!.childFragmentManager.findFragmentByTag("ageVerificationDialogTag") as DialogFragment).requireDialog()
            // Its positive button, "log out".
            confirm.findViewById<View>(R.id.alert_positive_button).performClick()
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { !session.userService.userState.isLoggedIn }
            assertFalse(session.userService.userState.isLoggedIn)
        }
    }
}
