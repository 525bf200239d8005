/*
 * Wraps the OtherLevels SDK behind one object. init reads the app key, builds Options with a
 * notification activity, starts the SDK and then enables its geofence receiver. Every other method
 * checks OtherLevels.isInitialised() first. If the SDK is not ready, it logs an error and returns,
 * with null from getTrackingId. Otherwise it forwards its arguments to the SDK singleton. So init
 * must run before the rest, or their calls are dropped.
 */
package com.bralevo.middle.sdk.otherlevels

import android.app.Activity
import android.app.Application
import android.app.LauncherActivity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager

import com.google.firebase.messaging.RemoteMessage
import com.otherlevels.android.sdk.GeoBroadcastReceiver
import com.otherlevels.android.sdk.Options
import com.otherlevels.android.sdk.OtherLevels
import com.otherlevels.android.sdk.tracking.tag.TagType
import com.bralevo.middle.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger

/**
 * This class is adapter for OtherLevels SDK
 */
internal object OtherLevelsWrapper {

    /**
     * Initialize OtherLevels SDK
     */
    fun init(application: Application) {
        // Once the SDK has started, later calls to init change nothing.
        if (!OtherLevels.isInitialised()) {
            // The other_level_key string resource is passed as defaultValue, so a resource named
            // otherLevelKeyFromCI is preferred when getResourceValueByName finds one.
            val otherLevelKey = application.baseContext.resources.getString(R.string.other_level_key).let {
                AndroidUtils.getResourceValueByName(application.baseContext, "otherLevelKeyFromCI", String::class.java,
                        defaultValue = it)
            }
            // A null or blank key skips both SDK setup and the receiver enabling below.
            if (!otherLevelKey.isNullOrBlank()) {

                val options = Options().apply {
                    appKey = otherLevelKey
                    // Uses the class of the package's launch intent component. When there is no
                    // launch intent, the chain yields null and LauncherActivity is used.
                    // Class.forName throws if the class cannot be loaded, and asSubclass throws if
                    // it is not an Activity.
                    notificationActivity = application.packageManager
                            .getLaunchIntentForPackage(application.packageName)?.component?.className
                            ?.let { Class.forName(it).asSubclass(Activity::class.java) }
                            ?: LauncherActivity::class.java
                }

                OtherLevels.init(application, options)
                // The receiver is enabled only after init has run, so it is never switched on for
                // an SDK that was not started.
                val geofenceReceiver = ComponentName(application, GeoBroadcastReceiver::class.java)
                //Enable the receiver
                application.packageManager.setComponentEnabledSetting(geofenceReceiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
            }
        }
    }

    /**
     * Sets the OtherLevels tracking id to the given user name
     */
    fun update(application: Application, userName: String){
        // The same guard repeats in every forwarding method below; without it, calling
        // getInstance() before init would reach an unready SDK.
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        OtherLevels.getInstance().setTrackingID(userName)
    }

    fun getTrackingId(): String? {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            // Null here means the SDK is not initialised, but the returned trackingId may itself
            // also be null.
            return null
        }
        return OtherLevels.getInstance().trackingId
    }

    fun registerDeviceWithToken(newToken: String) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        // The registration result is ignored through an empty callback.
        OtherLevels.getInstance().registerDeviceWithToken(newToken) { }
    }

    fun registerAppEvent(name: String, event: String) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        OtherLevels.getInstance().registerEvent(name, event)
    }

    fun registerIntent(intent: Intent) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        // Passes the opening intent to the SDK so it can record a notification open.
        OtherLevels.getInstance().trackNotificationOpen(intent)
    }

    fun displayFirebaseNotification(remoteMessage: RemoteMessage) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        // Hands the whole Firebase message to the SDK to show.
        OtherLevels.getInstance().displayFirebaseNotification(remoteMessage)
    }

    fun setTagValue(name: String, value: String, findTagType: TagType) {
        if (!OtherLevels.isInitialised()) {
            Logger.e("Please initialise the OtherLevels SDK with init() before getting the singleton.")
            return
        }
        // The tag type is forwarded unchanged together with the name and value.
        OtherLevels.getInstance().setTag(name, value, findTagType)
    }

}
