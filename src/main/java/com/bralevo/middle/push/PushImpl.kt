/*
 * Fans incoming Firebase push messages out to push services built from the licensee SDK config,
 * and keeps those services in step with the user's login state. init tears down any earlier
 * services, builds the new ones, activates them and stores their handler class names in shared
 * preferences. A message that arrives before init finishes is handled by creating those cached
 * handlers through reflection. registerPushApplication and subscribe each cancel their previous
 * collection and start a new one on the user state flow: the first registers the Firebase token
 * and device id with the UMS service, the second passes identity or logout to every service.
 */
package com.bralevo.middle.push

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.push.ezpush.EzPushService
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.CopyOnWriteArrayList

class PushImpl(val lobby: Lobby, val context: Application) : Push {

    companion object {
        const val PREFS_NAME = "PushImplPrefs"
        const val PREFS_KEY_HANDLERS = "PREFS_KEY_HANDLERS"

        /**
         * Compared case-insensitively with the name of each SDK config entry; only an EzPush match
         * creates a service in init.
         */
        const val EZ_PUSH_SDK = "EzPush"
        const val XTREME_PUSH = "Xtremepush"
        const val OTHER_LEVELS = "OtherLevels"
    }

    /**
     * A copy-on-write list gives snapshot iteration, so flow collectors looping on IO threads are
     * not broken when init clears and refills it.
     */
    val services: MutableList<PushService> = CopyOnWriteArrayList()
    /**
     * Set only at the end of init and never reset, so until then every message takes the
     * cached-handler path.
     */
    var isInitialized = false

    var userStateFlowJob: Job? = null
    var userStateForServicesFlowJob: Job? = null

    override fun handleRemoteMessage(remoteMessage: RemoteMessage) {

        // Before init the service list is empty, so handlers saved by an earlier init are used
        // instead.
        if (isInitialized) {
            services.forEach {
                it.pushHandler.handleRemoteMessage(remoteMessage)
            }
        } else {
            handleRemoteMessageByCachedHandlers(remoteMessage)
        }
    }

    fun handleRemoteMessageByCachedHandlers(message: RemoteMessage) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val values = prefs.getStringSet(PREFS_KEY_HANDLERS, emptySet())
        // One PushSender is shared by every cached handler for this message.
        val pushSender = PushSender(context)
        values?.forEach {
            try {
                // Each stored string is a fully qualified class name, and its first public
                // constructor is invoked as if it takes (Context, PushSender). A missing class, a
                // class with no public constructor, a wrong signature or a failed cast is caught
                // and printed, so one bad entry does not stop the others.
                val ctor = Class.forName(it).constructors.first()
                val pushHandler = ctor.newInstance(context, pushSender) as PushHandler
                pushHandler.handleRemoteMessage(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun init(middleLayer: MiddleLayer) {
        // Destroying and clearing first means a repeated init replaces the services instead of
        // adding duplicates beside them.
        if (services.isNotEmpty()) {
            services.forEach {
                it.destroy()
            }
            services.clear()
        }
        val pushSender = PushSender(context)
        middleLayer.repository.requireLicenseeSdkConfig().values.forEach {
            when {
                EZ_PUSH_SDK.equals(it.name, true) -> {
                    services.add(
                        EzPushService(
                            context,
                            it,
                            middleLayer.network.networkConfiguration,
                            middleLayer.languageManager,
                            middleLayer.locationService,
                            middleLayer.repository.userInfo,
                            pushSender
                        )
                    )
                }
                OTHER_LEVELS.equals(it.name, true) -> {
                }
                XTREME_PUSH.equals(it.name, true) -> {
                }
            }
        }
        // Keyed by handler class, so two services with the same handler class store that class
        // name once.
        val handlers = mutableMapOf<Class<out PushHandler>, PushHandler>()
        for (service in services) {
            service.activate()
            handlers[service.pushHandler::class.java] = service.pushHandler
        }
        //save pushHandlers in the PREFS
        savePushHandlers(handlers)
        isInitialized = true
    }

    fun savePushHandlers(pushHandlers: Map<Class<out PushHandler>, PushHandler>) {
        // commit writes synchronously, so the names are on disk before isInitialized is set to
        // true.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putStringSet(PREFS_KEY_HANDLERS, pushHandlers.keys.map { it.name }.toSet())
            .commit()
    }

    override fun onConfigurationChanged(
        newConfig: Configuration,
        activity: FragmentActivity
    ) {
        services.forEach {
            it.onConfigurationChanged(newConfig, activity)
        }
    }

    override fun onNewIntent(intent: Intent, context: Context) {
        services.forEach {
            it.onNewIntent(intent, context)
        }
    }

    override fun registerPushApplication(middleLayer: MiddleLayer) {
        userStateFlowJob.cancelSafely()
        // Only changes in isLoggedIn pass, so a new user name while still logged in does not
        // register again. Both login and logout get through, but the check below only acts on
        // login.
        userStateFlowJob = middleLayer.userService.userStateFlow
            .distinctUntilChanged { old, new -> old.isLoggedIn == new.isLoggedIn }
            .onEach { userInfo ->

                Logger.d("Registering push application: userInfo: $userInfo")

                val licenseeEnvironmentConfig =
                    middleLayer.repository.configs.licenseeEnvironmentConfig
                // The Android-specific application name is preferred, with the generic name as the
                // fallback.
                val pushAppName =
                    licenseeEnvironmentConfig.imsPushApplicationNameAndroid
                        ?: licenseeEnvironmentConfig.imsPushApplicationName
                val imsPushApplicationSdkName =
                    licenseeEnvironmentConfig.imsPushApplicationSdkName

                if (!pushAppName.isNullOrEmpty() && userInfo.isLoggedIn &&
                    !imsPushApplicationSdkName.isNullOrEmpty()
                ) {
                    val sdkConfig = middleLayer.repository.requireLicenseeSdkConfig()
                        .values.firstOrNull { imsPushApplicationSdkName.equals(it.name, true) }

                    if (sdkConfig != null) {
                        // Runs in a separate scope, so cancelling userStateFlowJob does not stop a
                        // registration that has already started.
                        ioScopeNonCancelable.launch {
                            try {
                                // Stays empty when Play Services is unavailable or fetching the
                                // token fails, and the check below turns that into a logged
                                // failure.
                                var regId = ""
                                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                                        context.baseContext
                                    ) != ConnectionResult.SUCCESS
                                ) {
                                    Logger.d("GoogleApiAvailability.isGooglePlayServicesAvailable is FALSE")
                                } else {
                                    try {
                                        regId = with(Utils) { FirebaseMessaging.getInstance().token.await() }
                                    } catch (e: Exception) {
                                        Logger.e("FirebaseMessaging: Failed to obtain push token: " + e.message)
                                    }
                                }
                                // The device id comes from the active service whose name matches
                                // the configured SDK name. If init has not added that service,
                                // deviceId is null and registration fails with the thrown
                                // Throwable.
                                val push = services.firstOrNull {
                                    imsPushApplicationSdkName.equals(it.name, true)
                                }
                                val deviceId = push?.deviceId
                                // Both ids must be non-empty. For example, a valid token with a
                                // null deviceId still throws and is logged with the SDK config
                                // name.
                                if (regId.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
                                    throw Throwable("Registration id not available.")
                                }
                                middleLayer.umsService.registerPushApplication(
                                    application = pushAppName,
                                    deviceId = deviceId,
                                    pushId = regId
                                )
                                Logger.d("PushImplementation Device registered.")
                            } catch (t: Throwable) {
                                Logger.e(t, "PushImplementation registerPushApplication failed for ${sdkConfig.name}")
                            }
                        }
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .onEach {

            }
            .onCompletion { error ->
            }
            .catch { e ->
                Logger.e(e, "PushImplementation: registerPushApplication flow failed")
            }
            .launchIn(ioScopeNonCancelable)
    }

    override fun subscribe(userService: UserService) {
        userStateForServicesFlowJob.cancelSafely()
        // Emissions pass when login state changes or when the user name changes, so switching
        // users while logged in updates identity again.
        userStateForServicesFlowJob = userService.userStateFlow
            .distinctUntilChanged { old, new ->
                (old.isLoggedIn == new.isLoggedIn && TextUtils.equals(
                    old.userName,
                    new.userName
                ))
            }
            .map { userInfo ->
                if (userInfo.isLoggedIn) {
                    // map is used only for its side effect, so each emission calls every current
                    // service with the new user info.
                    services.forEach {
                        it.updateUserIdentity(userInfo)
                    }
                } else {
                    // Every service is told about the logout whenever a logged-out state differs
                    // from the previous emission.
                    services.forEach {
                        it.onLogOut()
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .onEach {

            }
            .onCompletion { error ->
            }
            .catch { e ->
                Logger.e(e, "PushImplementation: subscribe flow failed")
            }
            .launchIn(ioScopeNonCancelable)
    }
}
