package com.bralevo.unified

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity
import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command (README): `mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false` starts the
 * stand-in servers on the ports the app is configured for (CDN 8090, PAS 80, gateway 8092), then the app the way its
 * host does, and prints what the splash, the lobby and the login screen show. Its name keeps it out of a plain build.
 * With -Pchooser or -Pcertification (a test build's CI resource) the splash first opens that configuration screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        LobbyStarter.startServers(8090, 80, 8092).use {
            val splash = LobbyStarter.startLauncher()
            print(LobbyStarter.describe(splash))
            // The splash asks its one-time questions (tracking, notifications) in dialogs: the user declines each.
            var lobby = LobbyStarter.followAndPrint(splash, TIMEOUT) ?: return
            // A test build (-Pchooser, -Pcertification) first opens its configuration screen.
            if (lobby is ConfigsChooserActivity || lobby is CertificationActivity) lobby = chooseConfiguration(lobby) ?: return
            // The lobby fills in once its screens have loaded the games.
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { LobbyStarter.texts(lobby).any { it in LobbyStartTest.GAMES } }
            print(LobbyStarter.describe(lobby))
            showMenu(lobby)
            showLogin(lobby)
        }
    }

    // The user picks the listed brand and environment (Start), or types the stand-in's certification code 1234
    // (stubs/server-data/cdn/certificates.json) and proceeds; the splash then loads that configuration.
    private fun chooseConfiguration(screen: Activity): Activity? {
        LobbyStarter.runLooperUntil(Duration.ofSeconds(5)) { false }
        screen.findViewById<EditText>(R.id.code_input_field)?.let { LobbyStarter.type(it, "1234") }
        print(LobbyStarter.describe(screen))
        val button = if (screen is CertificationActivity) "Proceed" else "Start"
        LobbyStarter.runLooperUntil(TIMEOUT) {
            LobbyStarter.tap(screen.window.decorView, button)
            shadowOf(screen).peekNextStartedActivity() != null
        }
        println("   (pressed \"$button\")")
        val splash = LobbyStarter.followNextActivity(screen, Duration.ofSeconds(1)) ?: return null
        print(LobbyStarter.describe(splash))
        return LobbyStarter.followAndPrint(splash, TIMEOUT)
    }

    // The header's menu control opens the app menu (the drawer); the user closes it again.
    private fun showMenu(lobby: Activity) {
        val control = LobbyStarter.pressableWith(lobby, Regex("^Menu$")) ?: return println("The lobby shows no menu control.")
        val menu = (lobby as MainActivity).menu!!
        control.performClick()
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(20)) { menu.isShown() }
        println("-- the menu control opens the app menu:")
        print(LobbyStarter.describe(lobby))
        menu.hide()
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(20)) { !menu.isShown() }
    }

    // The user's way to the login screen: the lobby's login control.
    private fun showLogin(lobby: Activity) {
        val login = LobbyStarter.findClickable(lobby, Regex("log ?in", RegexOption.IGNORE_CASE))
        if (login == null) {
            println("The lobby shows no login control.")
            return
        }
        login.performClick()
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
            lobby.findViewById<View>(R.id.username_field)?.isShown == true || shadowOf(lobby).peekNextStartedActivity() != null
        }
        val loginScreen = LobbyStarter.followNextActivity(lobby, Duration.ofSeconds(1)) ?: lobby
        print(LobbyStarter.describe(loginScreen))
        logIn(loginScreen, lobby)
    }

    // A player of stubs/server-data logs in: first with a wrong password (the screen shows the app's error), then with
    // the right one (the login screen closes and the lobby shows the player's balance).
    private fun logIn(loginScreen: Activity, lobby: Activity) {
        val userName = loginScreen.findViewById<EditText>(R.id.username_field) ?: return
        for (password in listOf("not-the-password", "Secret123")) {
            userName.setText("player1")
            loginScreen.findViewById<EditText>(R.id.password_field).setText(password)
            loginScreen.findViewById<View>(R.id.login_btn)?.takeIf { it.isShown }?.performClick() ?: return println("The login screen shows no login button.")
            val error = loginScreen.findViewById<TextView>(R.id.login_error_text)
            val dialogs = ShadowDialog.getShownDialogs().size
            // The wrong password shows the app's alert (or the screen's error); the right one the player's waiting message.
            LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) {
                error.isShown && error.text.isNotEmpty() || ShadowDialog.getShownDialogs().size > dialogs
            }
            println("-- logged in as player1 with password \"$password\":")
            // The top dialog first: the window session's message may show over the welcome.
            ShadowDialog.getShownDialogs().drop(dialogs).filter { it.isShowing }.reversed().forEach {
                print(LobbyStarter.describe(it))
                LobbyStarter.pressFirstButton(it)
            }
            if (userName.isShown) print(LobbyStarter.describe(loginScreen))
        }
        // The login screen has closed and the header shows the player's controls (the balance) instead of the login's.
        LobbyStarter.runLooperUntil(Duration.ofSeconds(20)) { !userName.isShown && LobbyStarter.findClickable(lobby, Regex("log ?in", RegexOption.IGNORE_CASE)) == null }
        print(LobbyStarter.describe(lobby))
    }

    companion object {
        val TIMEOUT: Duration = Duration.ofSeconds(60)
    }
}
