package com.bralevo.unified.login

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.UserServiceImpl
import com.bralevo.standin.StandInServers
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.LobbyStarter
import com.bralevo.unified.R
import java.io.Closeable
import java.nio.file.Paths
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Test helper for the login screens: the stand-in servers (PAS on port 80, where the app's PAS client calls it) and
 * the app as its splash leaves it for them: the configuration loaded (then changed by [configure]) and the IMS
 * connection up.
 */
class LoginScreens(configure: MiddleLayer.() -> Unit = {}) : Closeable {
    val servers: StandInServers = StandInServers.start(Paths.get("stubs/server-data"), 0, 80, 0, 0)
    val middleLayer: MiddleLayer = (RuntimeEnvironment.getApplication() as LobbyApplication).middleLayer
    val userService = middleLayer.userService as UserServiceImpl

    init {
        try {
            // Installed the way a host installs it: sideloaded, so the device names no installer.
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
            // The splash's step: the configuration from the CDN's load.php, then what starts with it (IMS connection, ...).
            val load = CoroutineScope(Dispatchers.IO).async {
                middleLayer.loadInitialConfigs(false, false, servers.loadPhpUrl(), null, null, Intent(), null)
            }
            waitFor(60) { load.isCompleted }
            runBlocking { load.await() }
            middleLayer.configure()
            waitFor(10) { userService.authService != null }
        } catch (e: Throwable) {
            close()
            throw e
        }
    }

    /** The login screen as the lobby's login control opens it. */
    fun openLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java,
        LoginActivity.getIntent(RuntimeEnvironment.getApplication(), false, true, false)).setup().get()

    /** Types the player's name and password into the native login screen and presses its login button. */
    fun logIn(login: LoginActivity, userName: String, password: String) {
        login.findViewById<EditText>(R.id.username_field).setText(userName)
        login.findViewById<EditText>(R.id.password_field).setText(password)
        login.findViewById<View>(R.id.login_btn).performClick()
    }

    /** The shown screen of type [T] once the login activity shows one, within [seconds]. */
    inline fun <reified T : Fragment> awaitScreen(login: LoginActivity, seconds: Long = 20): T? {
        var screen: T? = null
        waitFor(seconds) {
            screen = login.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.view?.isShown == true }
            screen != null
        }
        return screen
    }

    /** The shown dialog that holds [text], within [seconds]. */
    fun awaitDialog(text: String, seconds: Long = 20): Dialog? {
        var dialog: Dialog? = null
        waitFor(seconds) {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in LobbyStarter.describe(it) }
            dialog != null
        }
        return dialog
    }

    /** Presses the dialog's button labelled [text]. */
    fun press(dialog: Dialog, text: String) {
        LobbyStarter.findClickable(dialog.window!!.decorView, Regex(Regex.escape(text)))!!.performClick()
    }

    /** Runs the main looper until [done] holds, at most [seconds]; returns whether it held. */
    fun waitFor(seconds: Long, done: () -> Boolean): Boolean = LobbyStarter.runLooperUntil(Duration.ofSeconds(seconds), done) != null

    override fun close() {
        middleLayer.network.dispose()
        servers.close()
    }
}
