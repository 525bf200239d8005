/*
 * Boots the app process: it builds the dependency graph, installs a crash handler that chains to
 * the previous one, sets up deep linking and registers callbacks that forward each activity's
 * lifecycle to the injected MiddleLayer helpers. The class also watches the whole process
 * lifecycle, so that foreground and background moves drive local notifications, analytics flushing
 * and biometric checks. Setup order inside onCreate matters, because later steps read the injected
 * middleLayer.
 */
package com.bralevo.unified

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.SDK
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralevo.app.ApplicationProvider
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.deeplink.DeepLinkHelper
import com.bralevo.middle.deeplink.isExternalDeepLinkSource
import com.bralevo.middle.notifications.LocalNotificationsAppInterface
import com.bralevo.middle.push.Push
import com.bralevo.middle.push.PushProvider
import com.bralevo.singleapp.AppType
import com.bralevo.singleapp.Region
import com.bralevo.singleapp.SingleAppUtils
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.di.AppComponent
import com.bralevo.unified.di.AppModule
import com.bralevo.unified.di.DaggerAppComponent
import com.bralevo.unified.splashscreen.SplashScreenActivity
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import javax.inject.Inject

/**
 * Also serves as the application-level provider for notifications, pushes and config state, with
 * every answer delegated to middleLayer.
 */
class LobbyApplication : DaggerApplication(), LifecycleEventObserver, LocalNotificationsAppInterface, ApplicationProvider, PushProvider {

    /**
     * Captured in onCreate before the replacement is installed; if it is null, a crash is reported
     * but not passed on.
     */
    private var releaseDefaultUeh: Thread.UncaughtExceptionHandler? = null

    // Reports the crash to analytics before handing it to the previous default handler
    private val releaseAnalyticsUeh = Thread.UncaughtExceptionHandler { t: Thread, e: Throwable ->
        middleLayer.analytics.trySendEvent(Events.just("crash"))
        // Runs the same local-notification background hook as onAppBackgrounded, without its
        // analytics event.
        middleLayer.localNotificationsManager.onAppBackgrounded()
        releaseDefaultUeh?.uncaughtException(t, e)
    }

    /**
     * Filled by component.inject in initDagger, so it is ready before super.onCreate and every
     * later step.
     */
    @Inject
    lateinit var middleLayer: MiddleLayer
    lateinit var appComponent: AppComponent

    /**
     * Starts true, so isAppBackgrounded reports background until the first process ON_START
     * arrives.
     */
    private var appBackgrounded = true

    override fun onCreate() {

        Logger.init("UnifiedNativeClient", false)

        // Must run before super.onCreate: DaggerApplication's onCreate asks applicationInjector
        // for appComponent, and reading that lateinit before assignment would throw.
        initDagger()

        super.onCreate()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Read before the replacement is set; swapping these two lines would make the handler
        // delegate to itself.
        releaseDefaultUeh = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(releaseAnalyticsUeh)
        Utils.fixDensityDpi(this)

        FirebaseApp.initializeApp(this)

        prepareDeepLinking()

        // Needs the already injected middleLayer.
        ImageHandlerContainer.create(middleLayer)

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // The resource lookup falls back to the string form of the boolean resource, and
                // toBoolean returns true only for "true", ignoring case. A value of "TRUE" enables
                // the flag, while "yes" or "1" do not.
                if (AndroidUtils.getResourceValueByName(activity, "preventScreenCaptureFromCI", String::class.java,
                        activity.resources.getBoolean(R.bool.isPreventScreenCaptureEnabled).toString()).toBoolean()) {
                    // Applied when each activity is created, so every activity that passes the
                    // check gets FLAG_SECURE.
                    activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {
                // Only FragmentActivity instances reach the helpers; updateActivity(null) drops
                // the reference that onActivityResumed set.
                if (activity is FragmentActivity) {
                    val fragmentActivity = activity as FragmentActivity
                    middleLayer.toasterMessagesManager.onPause()
                    middleLayer.popupMessagesManager.onPause()
                    middleLayer.velveTecHelper.onPause()
                    middleLayer.phoneVerificationHelper.onPause()
                    middleLayer.playerTagsHelper.onPause()
                    middleLayer.waitingMessagesManager.updateActivity(null)
                    middleLayer.loyaltyImpl.onPause()
                    middleLayer.bottomToastManager.onPause(fragmentActivity)
                    middleLayer.windowSessionManager.onPause(fragmentActivity)
                    middleLayer.connectManager.onPause()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is FragmentActivity) {
                    val fragmentActivity = activity as FragmentActivity
                    middleLayer.toasterMessagesManager.onResume(fragmentActivity)
                    middleLayer.popupMessagesManager.onResume(fragmentActivity)
                    middleLayer.velveTecHelper.onResume(activity)
                    middleLayer.phoneVerificationHelper.onResume(fragmentActivity)
                    middleLayer.playerTagsHelper.onResume(activity)
                    middleLayer.waitingMessagesManager.updateActivity(fragmentActivity)
                    middleLayer.loyaltyImpl.onResume()
                    middleLayer.bottomToastManager.onResume(fragmentActivity)
                    middleLayer.windowSessionManager.onResume(fragmentActivity)
                    middleLayer.connectManager.onResume(fragmentActivity)
                }
                // Location is validated again on every resume of these activity types, but only
                // once a single-app config exists.
                if (activity is MainActivity || activity is SDK.MainActivityInterface) {
                    val singleAppConfig = middleLayer.repository.singleAppConfig
                    if (singleAppConfig != null) {
                        SingleAppUtils.validateLocation(activity)
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            // onStart and onStop are paired with onActivityStopped for the same FragmentActivity
            // check.
            override fun onActivityStarted(activity: Activity) {
                if (activity is FragmentActivity) {
                    middleLayer.bottomToastManager.onStart(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity is FragmentActivity) {
                    middleLayer.bottomToastManager.onStop(activity)
                }
            }
        })
        // Process-level ON_START and ON_STOP fire once for the whole app, not per activity, and
        // ON_STOP comes only after a short delay once the last activity stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun initDagger() {
        val component = DaggerAppComponent.builder().application(this).appModule(AppModule(this)).build()
        component.inject(this)
        appComponent = component
    }

    /**
     * Returns the component built in initDagger, which is why initDagger has to run first.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return appComponent
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Called after super.attachBaseContext, so the base context is attached before the extra
        // dex files are loaded.
        MultiDex.install(this)
    }

    override fun configsDownloaded(): Boolean {
        // True as soon as either source has loaded, so a single-app config alone is enough.
        return middleLayer.repository.isCasinoConfigInitialized || middleLayer.repository.singleAppConfig != null
    }

    /**
     * A single-app config counts as initialized even when middleLayer.isInitialized is false.
     */
    override fun isMiddleInitialized(): Boolean {
        return middleLayer.isInitialized || middleLayer.repository.singleAppConfig != null
    }

    /**
     * Events other than start and stop are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                onAppForegrounded()
            }
            Lifecycle.Event.ON_STOP -> {
                onAppBackgrounded()
            }
            else -> {
            }
        }
    }

    fun onAppForegrounded() {
        appBackgrounded = false
        middleLayer.localNotificationsManager.onAppForegrounded()
        // This flushes what onAppBackgrounded stored through saveEvents.
        middleLayer.analytics.sendPendingEvents()
        if (middleLayer.isInitialized) {
            // Biometrics are checked only after the middle layer is initialized, so an early
            // foreground skips this check.
            middleLayer.biometricsLogin.validateBiometrics()
        }
    }

    fun onAppBackgrounded() {
        appBackgrounded = true
        middleLayer.localNotificationsManager.onAppBackgrounded()
        val lastTaggedScreen = middleLayer.analytics.lastTaggedScreen
        // When no screen has been tagged, the {source} placeholder is filled with an empty string.
        val screen = lastTaggedScreen?.action ?: ""
        middleLayer.analytics.sendEvent(Events.just("app_enter_background").withPlaceholder("{source}", screen))
        middleLayer.analytics.saveEvents()
    }

    override fun onDeviceReboot() {
        middleLayer.localNotificationsManager.onDeviceReboot()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applied on every configuration change, as in onCreate.
        Utils.fixDensityDpi(this)
        middleLayer.onConfigurationChanged(newConfig)
        middleLayer.bottomToastManager.onConfigurationChanged()
    }

    override fun isAppBackgrounded(): Boolean {
        return appBackgrounded
    }

    fun prepareDeepLinking() {
        // The boolean resource picks between the real navigator and a stub; the other deep-link
        // paths are never built.
        if (resources.getBoolean(R.bool.isDeepLinkingEnabled)) {
            middleLayer.prepareDeepLinkNavigator(object : DeepLinkHelper(this@LobbyApplication, middleLayer) {
                override fun getActivityEndpoint(isLastSourceSDK: Boolean): Class<*> {
                    // The checks run in order, and the first match wins: a link from the SDK
                    // always opens the splash screen. Otherwise, a sports region opens the web
                    // view even when the casino config is ready. Without either of those, the
                    // splash screen is the fallback.
                    if (isLastSourceSDK) {
                        return SplashScreenActivity::class.java
                    }
                    val appRegion: Region? = SingleAppUtils.getAppRegion(middleLayer)
                    return when {
                        appRegion?.appType == AppType.sports -> MainWebViewActivity::class.java
                        middleLayer.repository.isCasinoConfigInitialized -> MainActivity::class.java
                        else -> SplashScreenActivity::class.java
                    }
                }

                override fun setActionFromTrustedSource(deeplinkUri: Uri) {
                    // When SingleAppUtils takes the link, the base handling is skipped entirely.
                    if (SingleAppUtils.interceptDeepLink(deeplinkUri))
                        return
                    super.setActionFromTrustedSource(deeplinkUri)
                }
            })
        } else {
            middleLayer.setStubDeepLinkNavigator()
        }
    }

    override fun pushService(): Push {
        return middleLayer.push
    }

    override fun restartApp(activity: Activity) {
        // Every restart goes through the splash screen; the calling activity is not finished here.
        val startIntent = Intent(this, SplashScreenActivity::class.java)
        val launchIntent = activity.intent
        // Only a launch intent with this action carries its data and extras, plus the
        // external-source flag, into the restart; any other launch intent is dropped.
        if (launchIntent.action == "com.bralevo.unified.DEEP_LINK_OPEN") {
            startIntent.action = launchIntent.action
            startIntent.data = launchIntent.data
            launchIntent.extras?.let { startIntent.putExtras(it) }
            startIntent.putExtra("isExternalDeepLinkSource", launchIntent.isExternalDeepLinkSource())
        }
        activity.startActivity(startIntent)
    }
}
