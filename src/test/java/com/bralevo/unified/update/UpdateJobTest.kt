package com.bralevo.unified.update

import android.app.Activity
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Update: the app's version (24.9.0.28, the manifest's) is checked at the start against the version the
 * gateway lists. When the gateway lists a higher one, the splash opens the update screen: an optional update (only an
 * "update" link) can be skipped and the start goes on to the lobby; a forced one (a "force_update" link) offers only
 * the update, which downloads the APK and hands it to the package installer.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateJobTest {

    // Starts the app against a gateway listing [version]; returns the splash and the screen it opens.
    private fun startWithVersion(servers: StandInServers, version: String): Pair<Activity, UpdateActivity> {
        servers.accounts.publishUrl("version", version)
        val splash = LobbyStarter.startLauncher { putExtra("LOAD_PHP", servers.loadPhpUrl()) }
        val next = LobbyStarter.followNextActivity(splash, Duration.ofSeconds(60)) { LobbyStarter.pressFirstButton(it) }
        assertNotNull("the splash opened nothing:\n" + LobbyStarter.describe(splash), next)
        assertEquals(UpdateActivity::class.java, next!!.javaClass)
        return splash to next as UpdateActivity
    }

    @Test
    fun optionalUpdateCanBeSkippedIntoTheLobby() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val (splash, update) = startWithVersion(servers, "24.10.0.0")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { "Not now" in LobbyStarter.texts(update) }
        val shown = LobbyStarter.texts(update)
        assertTrue(shown.toString(), shown.containsAll(listOf("A new version of the app is out.", "Update", "Not now")))

        LobbyStarter.press(update.findViewById(R.id.continue_button))
        assertTrue(update.isFinishing)
        shadowOf(splash).receiveResult(update.intent, shadowOf(update).resultCode, shadowOf(update).resultIntent)
        val lobby = LobbyStarter.followNextActivity(splash, Duration.ofSeconds(30)) { LobbyStarter.pressFirstButton(it) }
        assertEquals(MainActivity::class.java, lobby?.javaClass)
    }

    @Test
    fun aVersionWithAnExtraPartIsAnUpdate() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        // 24.9.0.28.1 follows the app's 24.9.0.28.
        val (_, update) = startWithVersion(servers, "24.9.0.28.1")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { "Not now" in LobbyStarter.texts(update) }
        assertTrue(LobbyStarter.texts(update).toString(), "A new version of the app is out." in LobbyStarter.texts(update))
    }

    @Test
    fun forcedUpdateOffersOnlyTheUpdate() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        servers.accounts.publishUrl("force_update", servers.loadPhpUrl().replace("load.php", "download/casino.apk"))
        val (_, update) = startWithVersion(servers, "25.0.0.0")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { "Update" in LobbyStarter.texts(update) }
        val shown = LobbyStarter.texts(update)
        assertTrue(shown.toString(), "A new version of the app is out. Update to go on playing." in shown && "Not now" !in shown)
        update.onBackPressedDispatcher.onBackPressed()
        assertEquals(false, update.isFinishing)
        // Update downloads the APK (the CDN stand-in serves one) and hands it to the package installer.
        LobbyStarter.press(update.findViewById(R.id.download_button))
        val apk = "application/vnd.android.package-archive"
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { shadowOf(update.application).peekNextStartedActivity()?.type == apk }
        assertEquals(apk, shadowOf(update.application).peekNextStartedActivity()?.type)
    }
}
