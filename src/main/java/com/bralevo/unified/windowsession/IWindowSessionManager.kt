package com.bralevo.unified.windowsession

import com.bralevo.unified.commons.MessageCallback

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification

/**
 * Shows the window session (bonus) notifications the server sends while an activity is resumed.
 */
interface IWindowSessionManager : MessageCallback {
    fun onResume(activity: FragmentActivity)

    fun onPause(activity: FragmentActivity)

    fun subscribeWindowSessionService()

    suspend fun restartWindowSession()

    fun showPendingMessages()

    fun acceptDialog(confirmed: Boolean, wsDialog: WindowSessionNotification)

    fun removeCurrentNotificationFromQueue()
}
