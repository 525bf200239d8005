/*
 * Connects the OtherLevels push SDK to the app's PushService contract. It tells the wrapper who
 * the user is and handles notifications that the user opens. On activate it reads a default
 * tracking id from private shared preferences, or gets one from the wrapper and saves it, then
 * registers that id. Logging in registers the user's id, and logging out goes back to the default
 * id. An incoming intent that has extras is passed to the wrapper, and a string extra under the
 * "url" data key is opened through the lobby.
 */
package com.bralevo.middle.push.otherlevels

import android.app.Application
import android.content.Context
import android.content.Intent
import com.bralevo.middle.Lobby
import com.bralevo.middle.model.sdk.SdkInfo
import com.bralevo.middle.push.PushHandler
import com.bralevo.middle.push.PushSender
import com.bralevo.middle.push.PushService
import com.bralevo.middle.sdk.otherlevels.OtherLevelsWrapper
import com.bralevo.unified.commons.model.UserState

class OtherLevelsService(
    val application: Application,
    sdkInfo: SdkInfo,
    val lobby: Lobby,
    pushSender: PushSender
) : PushService(application.applicationContext, sdkInfo, pushSender) {
    companion object {
        const val DEFAULT_TRACKING_ID = "defaultTrackingId"
        private val PREFERENCES_NAME = OtherLevelsService::class.java.simpleName
    }

    /**
     * Stays null until activate runs, so a logout before that registers nothing.
     */
    private var defaultTrackingId: String? = null

    /**
     * Each read of this property builds a new handler.
     */
    override val pushHandler: PushHandler
        get() = OtherLevelsPushHandler(context, pushSender)

    override fun activate() {
        with(application.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)) {
            defaultTrackingId = getString(DEFAULT_TRACKING_ID, null)
            // Only the first run, when nothing is stored, asks the wrapper for an id; later
            // launches reuse the saved one.
            if (defaultTrackingId == null) {
                defaultTrackingId = OtherLevelsWrapper.getTrackingId()
                edit().putString(DEFAULT_TRACKING_ID, defaultTrackingId).apply()
            }

            defaultTrackingId?.let { updateIdentity(it) }
        }
    }

    override fun destroy() {
    }

    override fun onLogOut() {
        defaultTrackingId?.let { updateIdentity(it) }
    }

    override fun onNewIntent(intent: Intent, context: Context) {
        intent.extras?.let {
            OtherLevelsWrapper.registerIntent(intent)

            // Nothing opens unless getDataKey returns a key for "url" and the extras hold a string
            // under it.
            getDataKey("url")?.let { key ->
                val location = it.getString(key)
                if (location != null) {
                    lobby.openSampleUrl(context, "", location)
                }
            }
        }
    }

    override fun updateUserIdentity(userState: UserState) {
        updateIdentity(userState.userId)
    }

    private fun updateIdentity(id: String) {
        OtherLevelsWrapper.update(application, id)
    }
}
