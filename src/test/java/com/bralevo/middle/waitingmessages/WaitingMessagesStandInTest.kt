package com.bralevo.middle.waitingmessages

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.StandInSession
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 51, server-pushed dialogs: once a player has logged in (PAS and gateway stand-ins) and the login's own popups are
 * done, the waiting messages the brand subscribes to on login come from the gateway and the first one (the player
 * file's "Welcome back!") is shown in a dialog over the screen in front.
 */
@RunWith(RobolectricTestRunner::class)
class WaitingMessagesStandInTest {

    /** A screen that lets server messages show, as the lobby's screens do. */
    class Host : FragmentActivity(), ServerMessagesListener

    @Test
    fun firstLoginMessageIsShownOnceTheLoginPopupsAreDone() = StandInSession().use { session ->
        val middleLayer = session.middleLayer
        val userService = session.userService
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        userService.login("player1", "Secret123", emptyMap())
        LobbyStarter.runLooperUntil(Duration.ofSeconds(30)) { userService.userState.isLoggedIn }
        // What the login screen does once its popups are done.
        userService.isLoginPopupsShown.value = true
        middleLayer.waitingMessagesManager.state = WaitingMessagesManager.WaitingMessagesState.Enabled

        var shown: String? = null
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) {
            val dialog = host.supportFragmentManager.findFragmentByTag(WaitingMessagesManagerImpl.FM_TAG)
            shown = dialog?.view?.findViewById<TextView>(R.id.alert_message)?.text?.toString()
            shown == "Welcome back!"
        }
        assertEquals("Welcome back!", shown)
    }
}
