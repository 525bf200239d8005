/*
 * Checks Google Play for an app update and, when one is available and the IMMEDIATE type is
 * allowed, starts the immediate update flow on the hosting MainWebViewActivity. The update-info
 * task is requested once, when the handler is built, and startUpdateFlow attaches its listeners to
 * that task. The activity's appIsUpdating flag is set true just before the flow starts and false
 * if the info request fails.
 */
package com.zennetix.sportsdk.update

import android.annotation.SuppressLint
import android.content.Context

import com.zennetix.sportsdk.MainWebViewActivity
import com.zennetix.sportsdk.extensions.TAG
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class GooglePlayUpdateHandler(context: Context) {

    private val appUpdateManager  = AppUpdateManagerFactory.create(context)
    private val appUpdateInfoTask = appUpdateManager.appUpdateInfo
    /**
     * The context passed in must be a MainWebViewActivity; any other context makes this cast throw
     * while the handler is being constructed.
     */
    private val activity          = context as MainWebViewActivity

    @SuppressLint("LongLogTag")
    fun startUpdateFlow() {
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            synchronized(this) {
                val updateAvailable = UpdateAvailability.UPDATE_AVAILABLE == appUpdateInfo.updateAvailability()
                val isFlexibleAllowed = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                if(updateAvailable && isFlexibleAllowed) {
                    activity.appIsUpdating = true
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        40127
                    )
                }
            }
        }.addOnFailureListener { e ->
            activity.appIsUpdating = false
            TAG
            e.localizedMessage
        }.addOnCompleteListener {
            TAG
        }
    }
}
