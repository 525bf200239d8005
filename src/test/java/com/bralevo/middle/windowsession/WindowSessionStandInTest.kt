package com.bralevo.middle.windowsession

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.StandInSession
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.LobbyStarter
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 44, window session: a login starts the lobby's window session at the gateway; a message the gateway then shows in
 * that session reaches the resumed screen as the window session's dialog, which the logout closes.
 */
@RunWith(RobolectricTestRunner::class)
class WindowSessionStandInTest {

    @Test
    fun messageOfTheWindowSessionIsShownUntilLogout() {
        StandInSession().use { session ->
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            assertEquals(LoginState.LoggedIn, session.login("player1", "Secret123").loginState)

            fun shown() = activity.supportFragmentManager.findFragmentByTag(WindowSessionManager.DIALOG_TAG) as DialogFragment?
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { shown()?.dialog?.isShowing == true }
            val dialog = requireNotNull(shown()?.dialog) { "the window session showed no message" }
            assertTrue(LobbyStarter.describe(dialog), "Your weekend free spins are waiting in Fruit Spin." in LobbyStarter.describe(dialog))

            // As the lobby's logout control does: off the main thread, which keeps running.
            CoroutineScope(Dispatchers.IO).launch { session.userService.logout() }
            LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { shown() == null }
            assertEquals(null, shown())
        }
    }
}
