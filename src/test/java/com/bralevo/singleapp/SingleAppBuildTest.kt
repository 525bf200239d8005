package com.bralevo.singleapp

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import android.webkit.WebView
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStartTest
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.zennetix.sportsdk.ApiMessageHandler
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The single-app build (mvn -Psingle-app; README): the app starts as the single-app start command does, against the
 * stand-in servers on the ports it is configured for. The splash reads the SingleAppConfig from Remote Config (the
 * stand-in fetches it from the CDN stand-in) and opens the region chooser; the casino region opens its lobby,
 * the sports region the sports SDK, and a location outside the chosen region the wrong-location dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SingleAppBuildTest.DeviceGeocoder::class])
class SingleAppBuildTest {

    @Test
    fun theCasinoRegionOpensItsLobbyWithItsGames() = LobbyStarter.startServers(8090, 80, 8092).use {
        val chooser = startChooser()
        assertEquals(listOf("Choose your region", "Choose the region you are playing in.", "Pennsylvania Casino", "New Jersey Sports", "Continue"),
            LobbyStarter.texts(chooser))
        // Continue stays off until a region is chosen.
        assertFalse(continueButton(chooser).isEnabled)

        val lobby = next(choose(chooser, "Pennsylvania Casino"))
        assertTrue(lobby.javaClass.name, lobby is MainActivity)
        // The chosen region is kept for the next start.
        val middle = (lobby.application as LobbyApplication).middleLayer
        assertEquals(middle.repository.regions!!.first().key, middle.settings.appRegion)
        LobbyStarter.runLooperUntil(TIMEOUT) { LobbyStarter.texts(lobby).any { it in LobbyStartTest.GAMES } }
        assertTrue("the lobby shows none of the games:\n" + LobbyStarter.describe(lobby), LobbyStarter.texts(lobby).any { it in LobbyStartTest.GAMES })
    }

    @Test
    fun theSportsRegionStartsTheSportsAppOnItsLaunchUrl() = LobbyStarter.startServers(8090, 80, 8092).use { servers ->
        val sports = choose(startChooser(), "New Jersey Sports")
        assertTrue(sports.javaClass.name, sports is MainWebViewActivity)
        val webView = sports.findViewById<WebView>(com.zennetix.sportsdk.R.id.mainWebView)
        LobbyStarter.runLooperUntil(TIMEOUT) { shadowOf(webView).lastLoadedUrl != null }
        val cdn = servers.loadPhpUrl().removeSuffix("/load.php")
        assertEquals("$cdn/sports/index.html?additionalContext=native", shadowOf(webView).lastLoadedUrl)
        // Push is on in the region's configuration: on the way its provider asked Firebase Messaging for the device's
        // token, which the build's google-services values and the manifest's Firebase registrars make reachable.
        assertNotNull(FirebaseMessaging.getInstance())
        // The customer's config.json under the base URL gives the registration link.
        val prefs = SharedPrefsManager(sports)
        LobbyStarter.runLooperUntil(TIMEOUT) { !prefs.getString(SharedPrefKeys.REGISTRATION_URL).isNullOrEmpty() }
        assertEquals("$cdn/sports/join.html?lang=insertCurrentLanguageHere", prefs.getString(SharedPrefKeys.REGISTRATION_URL))
    }

    /**
     * The device is in New Jersey, whose region is marked on the chooser; the player chooses the Pennsylvania casino,
     * then changes to the New Jersey sports region.
     */
    @Test
    fun aLocationOutsideTheChosenRegionShowsTheWrongLocationDialog() = LobbyStarter.startServers(8090, 80, 8092).use {
        val newark = Address(Locale.US).apply {
            countryCode = "US"
            countryName = "United States"
            adminArea = "New Jersey"
            setAddressLine(0, "1 Center St, Newark, NJ 07102, USA")
        }
        val chooser = startChooserAt(newark, latitude = 40.7357, longitude = -74.1724)
        assertTrue(LobbyStarter.texts(chooser).toString(), "Your location is in the region marked below. Continue, or choose another one." in LobbyStarter.texts(chooser))
        assertEquals(View.VISIBLE, checkMark(chooser, "New Jersey Sports").visibility)
        assertTrue(continueButton(chooser).isEnabled)

        val lobby = next(choose(chooser, "Pennsylvania Casino"))
        val dialog = next(lobby)
        assertTrue(dialog.javaClass.name, dialog is WrongLocationDialogActivity)
        assertTrue(LobbyStarter.describe(dialog), "You are in New Jersey, which the region you chose does not cover." in LobbyStarter.texts(dialog))
        // Its other control takes the player back to the region chooser.
        LobbyStarter.press(LobbyStarter.findClickable(dialog, Regex("^Change region$"))!!)
        val regions = chooserAfter(dialog)
        // The sports region chosen there starts the sports app (which first clears its cached configuration).
        val sports = choose(regions, "New Jersey Sports")
        assertTrue(sports.javaClass.name, sports is MainWebViewActivity)
    }

    /** An address line without its state part (fewer than three parts) matches no region: the chooser marks none. */
    @Test
    fun anAddressWithoutItsStatePartMarksNoRegion() = LobbyStarter.startServers(8090, 80, 8092).use {
        val chooser = startChooserAt(Address(Locale.US).apply { countryCode = "US"; setAddressLine(0, "Garden State Pkwy, USA") },
            latitude = 40.3, longitude = -74.2)
        assertTrue(LobbyStarter.texts(chooser).toString(), "New Jersey Sports" in LobbyStarter.texts(chooser))
        assertFalse(continueButton(chooser).isEnabled)
    }

    /**
     * The sports app's login: the page's login control asks for the login view, whose form hands the player's user
     * name and password to the page; the settings set up a quick PIN (kept in the encrypted preferences, whose key the
     * device keystore keeps), which the next login view asks for instead and which logs in with what was kept.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's Lottie animation ends as drawn (with legacy graphics it stays at 0)
    fun theSportsAppLogsInWithThePasswordThenWithAQuickPin() = LobbyStarter.startServers(8090, 80, 8092).use {
        val (sports, webView, page) = loginMethods()
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "PIN"))
        LobbyStarter.tap(sports.window.decorView, "PIN")
        typePin(sports, "Set up a new PIN", "1357")
        typePin(sports, "Confirm new PIN", "1357")

        page.postMessage("""{"type":"loggedOut","data":{"reason":"userAction"}}""")
        webView.evaluateJavascript("", null) // the password login's script was the last one so far
        page.postMessage("""{"type":"openView","data":{"view":"login-view"}}""")
        typePin(sports, "Enter current PIN", "1357")
        assertEquals(login, shadowOf(webView).lastEvaluatedJavascript)
    }

    /** The settings set up a pattern instead (drawn through the grid's points), which the next login view asks for. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSportsAppLogsInWithAPattern() = LobbyStarter.startServers(8090, 80, 8092).use {
        val (sports, webView, page) = loginMethods()
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "Pattern"))
        LobbyStarter.tap(sports.window.decorView, "Pattern")
        // A stroke the system cancels (as a parent taking over the gesture does) leaves nothing of itself behind.
        cancelledStroke(sports, "Draw a new pattern", 2, 5)
        drawPattern(sports, "Draw a new pattern")
        drawPattern(sports, "Confirm new pattern")
        page.postMessage("""{"type":"loggedOut","data":{"reason":"userAction"}}""")
        webView.evaluateJavascript("", null) // the password login's script was the last one so far
        page.postMessage("""{"type":"openView","data":{"view":"login-view"}}""")
        drawPattern(sports, "Log in with your pattern")
        assertEquals(login, shadowOf(webView).lastEvaluatedJavascript)
    }

    /**
     * Leaving the check of the current pattern keeps its failed attempts: two wrong patterns, Cancel, and one more
     * wrong pattern are three, which drop the pattern (the login method goes back to the user name and password).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun cancellingThePatternCheckKeepsItsFailedAttempts() = LobbyStarter.startServers(8090, 80, 8092).use {
        val (sports, _, page) = loginMethods()
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "Pattern"))
        LobbyStarter.tap(sports.window.decorView, "Pattern")
        drawPattern(sports, "Draw a new pattern")
        drawPattern(sports, "Confirm new pattern")
        page.postMessage("""{"type":"openView","data":{"view":"app-settings-view"}}""")
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "Change pattern"))
        LobbyStarter.tap(sports.window.decorView, "Change pattern")
        drawPattern(sports, "Confirm current pattern", listOf(0, 1, 2, 5))
        drawPattern(sports, "Incorrect pattern, 2 attempts left", listOf(0, 1, 2, 5))
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "Incorrect pattern, 1 attempts left"))
        LobbyStarter.tap(sports.window.decorView, "Cancel")
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "Change pattern"))
        LobbyStarter.tap(sports.window.decorView, "Change pattern")
        drawPattern(sports, "Confirm current pattern", listOf(0, 1, 2, 5))
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "Username and password"))
    }

    /** A rotation while the quick PIN is being set up recreates the sports app's screen, which starts afresh. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSportsAppIsRecreatedWhileItsPinScreenShows() = LobbyStarter.startServers(8090, 80, 8092).use {
        val (sports, _, _) = loginMethods()
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "PIN"))
        LobbyStarter.tap(sports.window.decorView, "PIN")
        typePin(sports, "Set up a new PIN", "13")
        sports.recreate()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(1)) { false }
        assertTrue(sports.isDestroyed)
    }

    /** The script that hands player1's user name and password to the sports page. */
    private val login = """mojitoNative.api.login("player1", "Secret123"); console.log("send username");"""

    /**
     * The sports region's page, where the login view hands player1's user name and password to the page, and its
     * settings' list of login methods, opened from the login method's row.
     */
    private fun loginMethods(): Triple<Activity, WebView, ApiMessageHandler> {
        val sports = choose(startChooser(), "New Jersey Sports")
        val webView = sports.findViewById<WebView>(com.zennetix.sportsdk.R.id.mainWebView)
        LobbyStarter.runLooperUntil(TIMEOUT) { shadowOf(webView).lastLoadedUrl != null }
        // The page has loaded, as a device's WebView reports it (Robolectric's loads nothing): the splash, which lay
        // over every screen the test pressed through, goes.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        val splash = sports.findViewById<View>(com.zennetix.sportsdk.R.id.splashLayout)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { !splash.isShown }
        assertFalse("the splash stays over the page", splash.isShown)
        val page = shadowOf(webView).getJavascriptInterface(ApiMessageHandler.INTERFACE_NAME) as ApiMessageHandler
        page.postMessage("""{"type":"openView","data":{"view":"login-view"}}""")
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "Log in"))
        LobbyStarter.type(sports.findViewById(com.zennetix.sportsdk.R.id.usernameTextfield), "player1")
        LobbyStarter.type(sports.findViewById(com.zennetix.sportsdk.R.id.passwordTextField), "Secret123")
        LobbyStarter.press(LobbyStarter.findClickable(sports, Regex("^Log in$"))!!)
        assertEquals(login, shadowOf(webView).lastEvaluatedJavascript)
        page.postMessage("""{"type":"loggedIn","data":{"user":"player1"}}""")
        page.postMessage("""{"type":"openView","data":{"view":"app-settings-view"}}""")
        assertTrue(LobbyStarter.describe(sports), LobbyStarter.waitForText({ sports.window.decorView }, "Username and password"))
        LobbyStarter.tap(sports.window.decorView, "Username and password")
        return Triple(sports, webView, page)
    }

    /** Draws an L through the grid's points 0, 3, 6 and 7 (or [dots]) where they are drawn, once the pattern screen shows [title]. */
    private fun drawPattern(screen: Activity, title: String, dots: List<Int> = listOf(0, 3, 6, 7)) {
        assertTrue(LobbyStarter.describe(screen), LobbyStarter.waitForText({ screen.window.decorView }, title))
        val grid = screen.findViewById<ViewGroup>(com.zennetix.sportsdk.R.id.pattern_view)
        val points = dots.map { grid.getChildAt(it) }.map { p ->
            IntArray(2).also { p.getLocationInWindow(it) }.let { (it[0] + p.width / 2).toFloat() to (it[1] + p.height / 2).toFloat() }
        }
        val t = SystemClock.uptimeMillis()
        val actions = listOf(MotionEvent.ACTION_DOWN) + points.map { MotionEvent.ACTION_MOVE } + MotionEvent.ACTION_UP
        actions.forEachIndexed { i, action ->
            val (x, y) = points[(i - 1).coerceIn(points.indices)]
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, x, y, 0))
        }
        LobbyStarter.runLooperUntil(Duration.ofSeconds(1)) { false }
    }

    /** A stroke from the grid's point [from] to [to], where they are drawn, that ends in a cancel. */
    private fun cancelledStroke(screen: Activity, title: String, from: Int, to: Int) {
        assertTrue(LobbyStarter.describe(screen), LobbyStarter.waitForText({ screen.window.decorView }, title))
        val grid = screen.findViewById<ViewGroup>(com.zennetix.sportsdk.R.id.pattern_view)
        val (a, b) = listOf(from, to).map { grid.getChildAt(it) }.map { p ->
            IntArray(2).also { p.getLocationInWindow(it) }.let { (it[0] + p.width / 2).toFloat() to (it[1] + p.height / 2).toFloat() }
        }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to a, MotionEvent.ACTION_MOVE to b, MotionEvent.ACTION_CANCEL to b).forEachIndexed { i, (action, p) ->
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, p.first, p.second, 0))
        }
    }

    /** Types [pin] into the boxes of the quick PIN screen, once it shows [title]. */
    private fun typePin(screen: Activity, title: String, pin: String) {
        assertTrue(LobbyStarter.describe(screen), LobbyStarter.waitForText({ screen.window.decorView }, title))
        fun fields(view: View): List<EditText> =
            if (view is EditText) listOf(view) else (view as? ViewGroup)?.children?.flatMap { fields(it) }?.toList().orEmpty()
        val boxes = fields(screen.findViewById(com.zennetix.sportsdk.R.id.quick_pin_edittext))
        pin.forEachIndexed { i, digit -> LobbyStarter.type(boxes[i], digit.toString()) }
    }

    private fun startChooser(): Activity = chooserAfter(LobbyStarter.startLauncher())

    /**
     * The region chooser of a start on a device whose GPS is at [latitude], [longitude] and whose geocoder names it
     * [address]; the player allowed the app's permissions on an earlier start.
     */
    private fun startChooserAt(address: Address, latitude: Double, longitude: Double): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        DeviceGeocoder.addresses = listOf(address)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }
        val splash = LobbyStarter.startLauncher()
        // The GPS reports its fix until the app has it.
        LobbyStarter.runLooperUntil(TIMEOUT) {
            shadowOf(locationManager).simulateLocation(fix)
            shadowOf(splash).peekNextStartedActivity() != null
        }
        return chooserAfter(splash)
    }

    /** The region chooser that [screen] opens, once it lists the regions (it reads the configuration and location first). */
    private fun chooserAfter(screen: Activity): Activity = next(screen).also { chooser ->
        assertTrue(chooser.javaClass.name, chooser is SingleAppSelectorActivity)
        LobbyStarter.runLooperUntil(TIMEOUT) { chooser.findViewById<ViewGroup>(com.bralevo.unified.R.id.container).childCount > 0 }
    }

    /** The player taps the region's row, then the chooser's continue button; returns the screen that opens. */
    private fun choose(chooser: Activity, region: String): Activity {
        checkMark(chooser, region).let { LobbyStarter.press(it.parent as View) }
        assertEquals(View.VISIBLE, checkMark(chooser, region).visibility)
        LobbyStarter.press(continueButton(chooser))
        return next(chooser)
    }

    private fun checkMark(chooser: Activity, region: String): View =
        (LobbyStarter.findText(chooser, region)!!.parent as View).findViewById(com.bralevo.unified.R.id.selection)

    private fun continueButton(chooser: Activity): View = chooser.findViewById(com.bralevo.unified.R.id.next_btn)

    /** The screen [screen] opens, the splash's one-time questions declined on the way. */
    private fun next(screen: Activity): Activity {
        val next = LobbyStarter.followNextActivity(screen, TIMEOUT) { LobbyStarter.pressFirstButton(it) }
        assertNotNull("${screen.javaClass.name} opened no screen:\n" + LobbyStarter.describe(screen), next)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(1)) { false }
        return next!!
    }

    /** The device's geocoder: answers the addresses the test gives for any position. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)

        companion object {
            var addresses: List<Address> = emptyList()
        }
    }

    companion object {
        val TIMEOUT: Duration = Duration.ofSeconds(60)
    }
}
