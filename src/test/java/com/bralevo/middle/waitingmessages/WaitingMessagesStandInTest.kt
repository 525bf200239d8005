package com.bralevo.middle.waitingmessages

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.StandInConfigs
import com.bralevo.middle.connectToIms
import com.bralevo.middle.userservice.UserServiceImpl
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import com.bralevo.unified.commons.ServerMessagesListener
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking

/**
 * Job 51, server-pushed dialogs: once a player has logged in (PAS and gateway stand-ins) and the login's own popups are
 * done, the waiting messages the brand subscribes to on login come from the gateway and the first one (the player
 * file's "Welcome back!") is shown in a dialog over the screen in front.
 */
@RunWith(RobolectricTestRunner::class)
class WaitingMessagesStandInTest {

    /** A screen that lets server messages show, as the lobby's screens do. */
    class Host : FragmentActivity(), ServerMessagesListener

    private lateinit var servers: StandInServers
    private lateinit var middleLayer: MiddleLayer

    @After
    fun tearDown() {
        middleLayer.network.dispose()
        servers.close()
    }

    @Test
    fun firstLoginMessageIsShownOnceTheLoginPopupsAreDone() {
        servers = StandInServers.start(Paths.get("stubs/server-data"), 0, 80, 0, 0)
        middleLayer = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
        LobbyStarter.runLooperUntil(Duration.ofMillis(200)) { false }
        middleLayer.repository.configs = StandInConfigs.loadWithGames(servers)
        middleLayer.languageManager.init()
        middleLayer.devicePrint.init(middleLayer.repository.getSdkConfig()!!, false, false)
        runBlocking { middleLayer.connectToIms() }
        val userService = middleLayer.userService as UserServiceImpl
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { userService.authService != null }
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
