package com.zennetix.sportsdk

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bralevo.unified.LobbyStarter
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import com.zennetix.sportsdk.information.InformationHandler
import com.zennetix.sportsdk.repository.FirebaseRemoteRepository
import com.zennetix.sportsdk.repository.Repository
import com.zennetix.sportsdk.repository.data.Config
import com.zennetix.sportsdk.repository.json.JsonReferencesProcessorImpl
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefKeys
import com.zennetix.sportsdk.shared_prefs_manager.SharedPrefsManager
import com.zennetix.sportsdk.update.UpdateHandler
import com.zennetix.sportsdk.utils.AlertDialogHandler
import com.zennetix.sportsdk.utils.FontsHandler
import com.zennetix.sportsdk.utils.UrlUtils
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class SDKTest {

    private lateinit var server: HttpServer
    // Written by the server's thread, read by the test's.
    @Volatile private var configJsonAuthorization: String? = null

    /** The customer's config.json, served on loopback where the master config's base url points. */
    @Before
    fun serveCustomerConfigJson() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/config.json") { exchange ->
            configJsonAuthorization = exchange.requestHeaders.getFirst("Authorization")
            val body = """{"externalLinks": {"casinoLink": "https://casino.example.com",
                "urls": {"registration": "old|{{baseUrl}}/join?lang={{lang}}&{{parameters}}", "forgotDetails": "{{baseUrl}}/lost {{lang}}"},
                "values": {"baseUrl": "https://www.example.com", "parameters": "brand=sport"}},
                "operationalLanguages": ["en", "de"]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun buildAndStartShowsTheSplashThenThePortal() {
        val application = RuntimeEnvironment.getApplication()
        val launcher = buildAndStart("""{"urls": {"launch": {"url": "https://sports.example.com/", "username": "wrapper", "password": "secret"},
            "base": {"url": "http://${server.address.hostString}:${server.address.port}/"}},
            "features": {"fetchJsonForExternalLinks": true}}""")

        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(MainWebViewActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(MainWebViewActivity::class.java, intent).setup().get()

        // The splash covers the portal, which is loaded with the wrapper's parameter.
        assertEquals(View.VISIBLE, activity.binding.splashLayout.visibility)
        val webView = activity.binding.mainWebView
        assertEquals("https://sports.example.com/?additionalContext=native", shadowOf(webView).lastLoadedUrl)

        // The external links of config.json are fetched with the launch credentials and saved with their placeholders
        // filled in; the language is inserted later. The fetch runs on the app's IO thread, which on a cold JVM under
        // load can take over 10 s to reach the server: the wait is generous and ends as soon as the link is saved.
        val prefs = SharedPrefsManager(application)
        val deadline = System.currentTimeMillis() + 60_000
        while (prefs.getString(SharedPrefKeys.REGISTRATION_URL).isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertEquals("Basic d3JhcHBlcjpzZWNyZXQ=", configJsonAuthorization)
        assertEquals("https://www.example.com/join?lang=insertCurrentLanguageHere&brand=sport",
            prefs.getString(SharedPrefKeys.REGISTRATION_URL))
        assertEquals(linkedSetOf("en", "de"), prefs.getStringSet(SharedPrefKeys.AVAILABLE_LANGUAGE_LIST))
        // A link that is no URL once filled in is not saved.
        assertEquals(null, prefs.getString(SharedPrefKeys.FORGOT_DETAILS_URL))

        // Once the page has loaded and the splash animation has played to its end, the portal shows. (Robolectric's
        // window does not tell the animation drawable it is visible, which a device does.)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.binding.splashLayout.visibility)
        // The animation plays once Lottie's own thread has read it and posted it back to the main thread.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { activity.binding.splashId.lottieAnimation.composition != null }
        activity.binding.splashId.lottieAnimation.drawable.setVisible(true, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, activity.binding.splashLayout.visibility)
    }

    /** Each start of the portal gets past the information step (to the permission checks), not only the first. */
    @Test
    fun theInformationStepCompletesOnEveryStart() {
        val config = Gson().fromJson("{}", Config::class.java)
        repeat(2) { start ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            var completed = false
            InformationHandler(activity, config, AlertDialogHandler(activity)).monitorInformation { completed = true }
            assertTrue("start ${start + 1} did not complete", completed)
        }
    }

    /** A fetch that fails (no Remote Config server) is reported once, as an error. */
    @Test
    fun aFailedRemoteConfigFetchIsReportedOnce() {
        val results = mutableListOf<Repository.ConfigsResult>()
        runBlocking { FirebaseRemoteRepository("test").getConfigs(RuntimeEnvironment.getApplication()) { results += it } }
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { results.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Repository.ConfigsResult.ErrorConfigResult::class), results.map { it::class })
    }

    /** Colours resolve whether the configuration has only plain colours or only colour references. */
    @Test
    fun colorsOrColorReferencesAloneAreProcessed() {
        fun colors(basicStyles: String) = Gson().fromJson(
            JsonReferencesProcessorImpl().processReferences("""{"basicStyles": $basicStyles}"""), Config::class.java).style.colors
        assertEquals("#FFFFFF", colors("""{"colors": {"white": "#FFFFFF", "black": "${'$'}white"}}""").black)
        assertEquals("#000000", colors("""{"color_references": {"black": "#000000"}}""").black)
    }

    /** A configured font is the bundled font of its family and weight. */
    @Test
    fun aConfiguredFontIsTheBundledOne() {
        val application = RuntimeEnvironment.getApplication()
        SDK.config = Gson().fromJson("""{"basicStyles": {"fonts": {"titleFont": {"family": "Barlow", "weight": "Bold"}}}}""", Config::class.java)
        assertEquals(ResourcesCompat.getFont(application, R.font.barlow_bold), FontsHandler(application).titleFont)
    }

    /** With htcmd the wrapper's parameters replace the portal URL's own; its other parameters stay as written. */
    @Test
    fun theWrappersParametersReplaceThePortalsOwn() {
        assertEquals("https://sports.example.com/?q=a+b&deliveryPlatform=Native&additionalContext=native&hideMenu=1&isWrapper=1",
            UrlUtils.addNecessaryParams("https://sports.example.com/?hideMenu=0&q=a+b").toString())
    }

    /** An optional update is offered once the page has loaded; the information and permissions wait until it is closed. */
    @Test
    fun theUpdateDialogComesBeforeThePermissions() {
        val launcher = buildAndStart("""{"urls": {"launch": {"url": "https://sports.example.com/"}},
            "update": {"enabled": true, "latestVersion": "2.0.0", "link": "https://sports.example.com/sports.apk"}}""")
        val activity = Robolectric.buildActivity(MainWebViewActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val webView = activity.binding.mainWebView
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()

        val update = UpdateHandler.forceUpdateAlert!!
        assertTrue(update.isShowing)
        assertNull(shadowOf(activity).lastRequestedPermission)
        LobbyStarter.press(update, activity.getString(R.string.version_force_not_now))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    /** Starts the SDK with the given master configuration from a screen of its own, as the single-app lobby does. */
    private fun buildAndStart(masterConfig: String): Activity {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        SDK.Builder()
            .withSDKParams(SDK.SdkParams(env = "test", versionName = "1.0.0"))
            .withCustomRepository(object : Repository {
                override suspend fun getConfigs(context: Context, function: (Repository.ConfigsResult) -> Unit) {
                    function(Repository.ConfigsResult.FinalConfigResult(Gson().fromJson(masterConfig, Config::class.java)))
                }
            })
            .buildAndStart(launcher)
        return launcher
    }
}
