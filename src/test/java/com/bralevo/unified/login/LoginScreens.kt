package com.bralevo.unified.login

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.UserServiceImpl
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.MainActivity
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import java.io.Closeable
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Test helper for the account screens: the stand-in servers (PAS on port 80, where the app's PAS client calls it) and
 * the app started as the start command starts it, up to its lobby; [configure] then changes the loaded configuration
 * (only for a setting the stand-in licensee has off).
 */
class LoginScreens(configure: MiddleLayer.() -> Unit = {}) : Closeable {
    val servers: StandInServers = LobbyStarter.startServers(0, StandInServers.PAS_PORT, 0)
    val middleLayer: MiddleLayer = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
    val userService = middleLayer.userService as UserServiceImpl
    val lobby: FragmentActivity = try {
        (LobbyStarter.startLobby(servers) as FragmentActivity).also { middleLayer.configure() }
    } catch (e: Throwable) {
        close()
        throw e
    }

    /** The login screen as the lobby's login control opens it (in the lobby). */
    fun openLogin(): FragmentActivity {
        waitFor(10) { LobbyStarter.findClickable(lobby, LOGIN) != null }
        LobbyStarter.press(LobbyStarter.findClickable(lobby, LOGIN)!!)
        waitFor(10) { lobby.supportFragmentManager.fragments.any { it is BaseLoginFragment<*, *> && it.view?.isShown == true } }
        return lobby
    }

    /** Types the player's name and password into the native login screen and presses its login button. */
    fun logIn(login: FragmentActivity, userName: String, password: String) {
        LobbyStarter.type(login.findViewById(R.id.username_field), userName)
        LobbyStarter.type(login.findViewById(R.id.password_field), password)
        LobbyStarter.press(login.findViewById(R.id.login_btn))
    }

    /** Logs the player in from the lobby's login control; true once logged in and the login screen has closed. */
    fun logInFromLobby(userName: String, password: String): Boolean {
        LobbyStarter.logIn(lobby, userName, password)
        return waitFor(30) { userService.userState.isLoggedIn && lobby.findViewById<View>(R.id.login_btn)?.isShown != true }
    }

    /**
     * The drawer's Log out entry, opened from the header's menu control; returns the confirmation it asks. [meanwhile]
     * runs before each step and while each waits (e.g. the player answering what comes over the lobby on the way).
     */
    fun logOutFromTheMenu(meanwhile: () -> Unit = {}): Dialog? {
        val menu = (lobby as MainActivity).menu!!
        meanwhile()
        LobbyStarter.press(LobbyStarter.pressableWith(lobby, Regex("^Menu$"))!!)
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(20)) { meanwhile(); menu.isShown() }
        meanwhile()
        LobbyStarter.press(menu.menuItemViewList.map { it.itemView }
            .first { it.visibility == View.VISIBLE && LobbyStarter.pressableWith(it, Regex("^Log out$")) != null })
        // The entry acts once the drawer has closed, which takes its animation's frames.
        LobbyStarter.runFramesUntil(lobby, Duration.ofSeconds(10)) { meanwhile(); shownDialogs(I18N["LOBBY_LOGOUT_MESSAGE"]).isNotEmpty() }
        meanwhile()
        return shownDialogs(I18N["LOBBY_LOGOUT_MESSAGE"]).lastOrNull()
    }

    /** Logs out through the drawer's Log out entry and its confirmation; true once the header shows its login control. */
    fun logOut(): Boolean {
        LobbyStarter.press(logOutFromTheMenu()!!, I18N["LOBBY_MENU_LOGOUT"])
        return waitFor(20) { !userService.userState.isLoggedIn && LobbyStarter.findClickable(lobby, LOGIN) != null }
    }

    /** The shown screen of type [T] once the activity shows one, within [seconds]. */
    inline fun <reified T : Fragment> awaitScreen(activity: FragmentActivity, seconds: Long = 20): T? {
        var screen: T? = null
        waitFor(seconds) {
            screen = activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.view?.isShown == true }
            screen != null
        }
        return screen
    }

    /** The shown dialog that holds [text], within [seconds]. */
    fun awaitDialog(text: String, seconds: Long = 20): Dialog? = LobbyStarter.awaitDialog(text, Duration.ofSeconds(seconds))

    /** The dialogs shown now that hold [text]. */
    fun shownDialogs(text: String): List<Dialog> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && text in LobbyStarter.describe(it) }

    /** Runs the main looper until [done] holds, at most [seconds]; returns whether it held. */
    fun waitFor(seconds: Long, done: () -> Boolean): Boolean = LobbyStarter.runLooperUntil(Duration.ofSeconds(seconds), done) != null

    override fun close() {
        middleLayer.network.dispose()
        servers.close()
    }

    companion object {
        /** The lobby's login control. */
        val LOGIN = Regex("log ?in", RegexOption.IGNORE_CASE)
    }
}
