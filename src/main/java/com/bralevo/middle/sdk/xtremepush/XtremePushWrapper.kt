/*
 * Sets up the XtremePush PushConnector from an app key, sender id and optional server. It also
 * forwards rotation events to the connector's shared instance. onConfigurationChanged depends on
 * init having created that connector first.
 */
package com.bralevo.middle.sdk.xtremepush

import android.app.Application
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity

import ie.imobile.extremepush.PushConnector

class XtremePushWrapper {

    companion object {

        fun init(application: Application, appKey: String, senderId: String, server: String?, useDebug: Boolean = false) {
            val builder = PushConnector.Builder(appKey, senderId)
            if (useDebug) {
                // Debug mode turns on both debug logs and delivery receipts.
                builder.turnOnDebugLogs(true).setDeliveryReceiptsEnabled(true)
            }
            builder.setEnableStartSession(true)
            // A null server leaves the builder's own server URL in place.
            server?.let { builder.setServerUrl(it) }
            builder.create(application)
            try {
                // Only the simple name of the splash activity goes on the exclusion list. If that
                // class is missing, the error is printed and init still completes.
                PushConnector.addToExclusionList(Class.forName("com.bralevo.unified.splashscreen.SplashScreenActivity").simpleName)
            }catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }

        fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
            PushConnector.mPushConnector.onRotation(activity)
        }
    }
}
