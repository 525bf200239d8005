package com.bralevo.unified

import android.app.Activity
import android.webkit.WebView
import com.zennetix.sportsdk.MainWebViewActivity
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The single-app start command (README): `mvn -q -B -Psingle-app test -Dtest=StartSingleApp
 * -Dsurefire.failIfNoSpecifiedTests=false` runs the app as a single-app build (its singleAppConfigFromCI resource names the
 * Remote Config key) against the stand-in servers on the ports the app is configured for, twice, and prints each screen:
 * the splash and the region chooser, then the casino region's lobby (with the wrong-location dialog, as the app has no
 * location), then, on the second start, the sports region's screen. Its name keeps it out of a plain build.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class StartSingleApp {

    @Test
    fun casinoRegion() = LobbyStarter.startServers(8090, 80, 8092).use {
        val lobby = choose(startChooser() ?: return, "Pennsylvania Casino")?.let { next(it) } ?: return
        val wrongLocation = next(lobby) ?: return
        LobbyStarter.findClickable(wrongLocation, Regex("^OK$"))?.performClick() ?: return println("The dialog shows no OK button.")
        println("   (pressed \"OK\")")
        LobbyStarter.runLooperUntil(Duration.ofSeconds(2)) { false }
        print(LobbyStarter.describe(lobby))
    }

    @Test
    fun sportsRegion() = LobbyStarter.startServers(8090, 80, 8092).use {
        val sports = choose(startChooser() ?: return, "New Jersey Sports") as? MainWebViewActivity ?: return
        val webView = sports.findViewById<WebView>(com.zennetix.sportsdk.R.id.mainWebView)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(10)) { shadowOf(webView).lastLoadedUrl != null }
        println("   (its web view loads ${shadowOf(webView).lastLoadedUrl})")
    }

    private fun startChooser(): Activity? {
        val splash = LobbyStarter.startLauncher()
        print(LobbyStarter.describe(splash))
        return next(splash)
    }

    /** The user picks a region's row on the chooser and presses its continue button. */
    private fun choose(chooser: Activity, region: String): Activity? {
        val row = LobbyStarter.findText(chooser, region) ?: return null.also { println("The chooser shows no region \"$region\".") }
        (row.parent as android.view.View).performClick()
        println("   (chose \"$region\")")
        LobbyStarter.findClickable(chooser, Regex("^Continue$"))?.performClick() ?: return null.also { println("The chooser shows no continue button.") }
        return next(chooser)
    }

    private fun next(screen: Activity): Activity? {
        val next = LobbyStarter.followAndPrint(screen, TIMEOUT) ?: return null
        // A screen fills in once it has loaded its content.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(3)) { false }
        print(LobbyStarter.describe(next))
        return next
    }

    companion object {
        val TIMEOUT: Duration = Duration.ofSeconds(60)
    }
}
