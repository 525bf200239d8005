package com.bralevo.unified.splashscreen

import android.view.View
import android.widget.TextView
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runtime permissions, for a licensee with the location check on (env/located.json, chosen as the
 * configuration chooser does): the splash asks for the app's permissions before it checks the device's country.
 * Declined, the start stops on the splash's permission screen, which names the services it waits for; its control
 * asks again, and allowed, the start goes on to the lobby.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsJobTest {

    @Test
    fun aDeclinedPermissionStopsTheStartAndAnAllowedOneGoesOnToTheLobby() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val splash = LobbyStarter.startSplash(servers, "located.json")
        val enableServices = splash.findViewById<View>(R.id.enableServices)
        val shown = LobbyStarter.runLooperUntil(Duration.ofSeconds(60)) {
            LobbyStarter.answerPermissionRequest(splash)
            enableServices.isShown
        }
        assertNotNull("no permission screen:\n" + LobbyStarter.describe(splash), shown)
        assertEquals("Location, Storage", splash.findViewById<TextView>(R.id.deniedServicesLabel).text.toString())
        assertNull(shadowOf(splash).peekNextStartedActivity())

        LobbyStarter.press(enableServices)
        val lobby = LobbyStarter.followNextActivity(splash, Duration.ofSeconds(60), allow = true) { LobbyStarter.pressFirstButton(it) }
        assertNotNull("the splash opened no screen:\n" + LobbyStarter.describe(splash), lobby)
        assertEquals(MainActivity::class.java, lobby!!.javaClass)
    }
}
