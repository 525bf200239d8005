package com.bralevo.unified.login.loginpopups

import com.bralevo.middle.StandInSession
import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.middle.userservice.LoginState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 45, age verification: with the licensee's ID verification flow on, a player whose age verification failed (the
 * gateway's player info says so) makes the after-login age verification popup ask for its dialog, with that status.
 * (The dialog's page is an ExternalPageFragment, which needs the lobby's own activity as its navigator.)
 */
@RunWith(RobolectricTestRunner::class)
class AgeVerificationPopupStandInTest {

    @Test
    fun failedAgeVerificationOfThePlayerInfoAsksForTheDialog() {
        StandInSession { getJSONObject("Licensee_Settings").put("IDV_flow_enabled", true) }.use { session ->
            val popup = AgeVerificationPopup(1, session.middleLayer.lobby.commonDialogs, session.userService.playerInfoFlow,
                session.middleLayer.repository, MutableSharedFlow()) {}
            popup.subscribe()
            val asked = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
                withTimeout(30000) { popup.showPopupEvent.first() }
            }
            assertEquals(LoginState.LoggedIn, session.login("player2", "Secret456").loginState)
            val (asking, data) = runBlocking { asked.await() }
            assertSame(popup, asking)
            assertEquals(DialogData.AgeVerificationMessage(AgeVerificationStatus.FAILED), data)
        }
    }
}
