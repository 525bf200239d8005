package com.bralevo.unified

import android.app.Instrumentation
import android.os.Handler
import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import androidx.lifecycle.ViewModelProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.bralevo.game.download.GameDownloadInfo
import com.bralevo.game.dynamicload.ModuleResource
import com.bralevo.middle.biometrics.BiometricsManagerImpl
import com.bralevo.middle.network.NetworkImpl
import com.bralevo.singleapp.SingleAppUtils
import com.bralevo.unified.dialogs.ageverification.AgeVerificationParamHelper
import com.bralevo.unified.html.webserver.WebServer
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.notifications.ServerNotificationBlocker
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.sportswrapper.BaseSportsWrapperPresenter
import com.bralevo.unified.sportswrapper.SportsReady
import com.google.firebase.FirebaseApp
import com.velvetec.client.VelveTecClient
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.robolectric.RuntimeEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import com.yanzhenjie.andserver.util.Executors as AndServerExecutors

/**
 * Each test's application starts as in a new process, as on a device: the network configuration that NetworkImpl keeps
 * once a process (over the first application's repository) is cleared before the application is created, and so is
 * the biometrics manager, kept once a process over the same repository, and
 * AndroidX's view-model factory, which keeps the first application it is given, the single-app location check's done
 * flag, the VelveTec client and the Firebase apps, which keep the context of the first application; the age verification's
 * after-registration flag (a registration sets it, only a logout or the verification page clears it) is off; so is the hold
 * on bonus and reality-check messages that a custom tab sets until its result returns; the lobby's game
 * list, kept once a process, starts empty, so that no earlier lobby follows it; so do the games' download states
 * (GameDownloadInfo keeps the first application's preferences) and the game platforms' versions; the sports wrapper's
 * first-launch flag, page readiness and web view start anew, and its subscriptions to the user's and the
 * reconnection's states (kept once a process, over the first application's middle layer) are ended. The last test's
 * application ends as a process does once the user has left it: its resumed screens pause (so that its managers show
 * nothing more, such as the reconnection's dialogs when its servers have gone), its gateway connection closes, so that
 * it does not reconnect, and its local web server stops, its shutdown ended (a new process has none: stopped, which the
 * app's next start expects, and no callback of the last one's). The crash handler is the process's own again (each
 * application wraps the one it finds, so a crash would run every earlier test's handler). Registered in
 * META-INF/services.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The user leaves the last test's screens (none before the first test), then its process ends. Robolectric leaves
        // a screen resumed under the one it started, where a device pauses it first: a second pause of the screens'
        // shared managers may refuse (a receiver already unregistered). Robolectric still names the last test's
        // application here, before it makes this test's one.
        runCatching { ActivityLifecycleMonitorRegistry.getInstance() }.getOrNull()?.getActivitiesInStage(Stage.RESUMED)
            ?.forEach { runCatching { Instrumentation().callActivityOnPause(it) } }
        endWindows()
        (RuntimeEnvironment.application as? LobbyApplication)?.let { runCatching { it.middleLayer }.getOrNull()?.network?.dispose() }
        endWebServers()
        WebServer.stateFlow.value = WebServer.STOPPED
        GameDownloadInfo::class.java.getDeclaredField("preferences").run { isAccessible = true; set(null, null) }
        ModuleResource.versions.clear()
        NetworkImpl::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }
        BiometricsManagerImpl::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").run { isAccessible = true; set(null, null) }
        SingleAppUtils.isLocationValidated = false
        AgeVerificationParamHelper.isAfterRegistration = false
        ServerNotificationBlocker.bonusMessagesAndRealityCheckBlocked = false
        VelveTecClient.instance = null
        FirebaseApp.clearInstancesForTest()
        GameListInteractor.gamesContentStateFlow = MutableStateFlow(emptyList())
        listOf("jobUserState", "jobLogin", "jobReLoginDone").forEach { job ->
            BaseSportsWrapperPresenter::class.java.getDeclaredField(job).run { isAccessible = true; (get(null) as Job?)?.cancel(); set(null, null) }
        }
        BaseSportsWrapperPresenter._isFirstLaunch = MutableStateFlow(true)
        BaseSportsWrapperPresenter._sportsReadyFlowMutable.value = SportsReady(false, false)
        BaseSportsWrapperFragment::class.java.getDeclaredField("_webView").run { isAccessible = true; set(null, null) }
        Thread.setDefaultUncaughtExceptionHandler(processCrashHandler)
    }

    /**
     * Ends the last test's windows (its activities' and dialogs'), as the end of its process does: Robolectric keeps them
     * on the main thread's frames, where a lobby whose game list changes lays its new tiles out in the next test, with
     * that test's application's images handler (ImageHandlerContainer) before that application has its configuration.
     * A window whose root is no longer added is neither laid out nor drawn, and none of its code runs for it. Each test's
     * windows are in the window manager that Robolectric makes anew for that test.
     */
    private fun endWindows() {
        lastWindows?.let { windows ->
            val roots = WindowManagerGlobal::class.java.getDeclaredField("mRoots").apply { isAccessible = true }
            val added = ViewRootImpl::class.java.getDeclaredField("mAdded").apply { isAccessible = true }
            (roots.get(windows) as List<*>).forEach { added.setBoolean(it, false) }
        }
        lastWindows = WindowManagerGlobal.getInstance()
    }

    /**
     * Stops the last test's local web server and lets its shutdown end (AndServer waits up to 3 s for a connection that a
     * client keeps open), with the startups and shutdowns still running on AndServer's threads, then drops what they posted
     * to the main thread, as the end of a process does: a late onStopped would land in this test and turn its own server's
     * STARTED into STOPPED, so that its game waits on.
     */
    private fun endWebServers() {
        val executors = AndServerExecutors::class.java.getDeclaredField("instance").run { isAccessible = true; get(null) }
        val pool = executors?.let { AndServerExecutors::class.java.getDeclaredField("mService").run { isAccessible = true; get(it) as ThreadPoolExecutor } }
        val busy = { (pool?.activeCount ?: 0) > 0 }
        val last = WebServer.server
        while (busy()) Thread.sleep(10)
        WebServer.stop()
        while (last?.isRunning == true || busy()) Thread.sleep(10)
        executors?.let { AndServerExecutors::class.java.getDeclaredField("mHandler").run { isAccessible = true; get(null) as Handler } }
            ?.removeCallbacksAndMessages(null)
    }

    private companion object {
        var lastWindows: WindowManagerGlobal? = null
        val processCrashHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    }
}
