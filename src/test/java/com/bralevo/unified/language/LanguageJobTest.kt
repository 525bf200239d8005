package com.bralevo.unified.language

import android.widget.Button
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.splashscreen.SplashScreenActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Language selection: the licensee supports English and German; its environment with the language selector
 * on (env/languages.json, chosen as the configuration chooser does) makes the splash ask for the language once. The
 * player picks German: the app starts again from the splash, whose questions now come in German, and opens the lobby.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanguageJobTest {

    @Test
    fun chosenLanguageIsTheOneTheAppStartsIn() = LobbyStarter.startServers(0, 0, 0).use { servers ->
        val selector = LobbyStarter.startLobby(servers, "languages.json")
        assertEquals(LanguageSelectorActivity::class.java, selector.javaClass)
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { "Deutsch" in LobbyStarter.texts(selector) }
        assertTrue(LobbyStarter.describe(selector), LobbyStarter.texts(selector).containsAll(listOf("English", "Deutsch")))

        LobbyStarter.press(LobbyStarter.clickableHolding(selector.window.decorView, "Deutsch")!!)
        val fragment = (selector as LanguageSelectorActivity).supportFragmentManager.fragments.filterIsInstance<LanguageSelectorFragment>().single()
        assertEquals("Wählen Sie Ihre Sprache", fragment.headerView.title)
        // Its header, drawn as the display does, is a row as high as the other screens' (40 dp), though it shows only the title.
        assertTrue("header ${fragment.headerView.height} px", fragment.headerView.height >= selector.resources.getDimensionPixelSize(R.dimen.header_button_height))
        // The page fills the screen, not only its content's height.
        assertEquals(selector.findViewById<android.view.View>(android.R.id.content).height, fragment.requireView().height)
        LobbyStarter.press(selector.findViewById<Button>(R.id.ok_btn).also { assertEquals("OK", it.text.toString()) })

        // The selector starts the splash again; the configuration chooser's choice (load.php and the environment), which
        // a test build's start passes on, goes with it, as the licensee's built-in configuration would.
        val restart = LobbyStarter.awaitStarted(selector)!!.putExtras(selector.intent)
        val splash = LobbyStarter.start(restart)
        assertEquals(SplashScreenActivity::class.java, splash.javaClass)
        val questions = mutableListOf<String>()
        val lobby = LobbyStarter.followNextActivity(splash, Duration.ofSeconds(60)) {
            questions += LobbyStarter.describe(it)
            LobbyStarter.pressFirstButton(it)
        }
        assertNotNull("the splash opened no screen:\n" + LobbyStarter.describe(splash), lobby)
        assertEquals(MainActivity::class.java, lobby!!.javaClass)
        assertTrue(questions.toString(), questions.any { "Darf diese App Ihre Aktivität in anderen Apps verfolgen?" in it } &&
            questions.none { "Allow this app" in it })
    }
}
