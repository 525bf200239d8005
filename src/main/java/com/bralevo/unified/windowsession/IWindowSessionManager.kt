package com.bralevo.unified.windowsession

import androidx.fragment.app.FragmentActivity
import com.bralevo.unified.commons.model.windowsession.WindowSessionNotification
import kotlinx.coroutines.flow.Flow

/**
 * Queues the window session notifications of the server and shows them, one at a time, in the
 * activity that is currently resumed.
 */
interface IWindowSessionManager {
    fun onResume(activity: FragmentActivity)

    fun onPause(activity: FragmentActivity)

    fun subscribeWindowSessionService()

    suspend fun restartWindowSession()

    fun showPendingMessages()

    /**
     * Answers the shown dialog of [wsDialog]; [confirmed] is the user's choice.
     */
    fun acceptDialog(confirmed: Boolean, wsDialog: WindowSessionNotification)

    fun removeCurrentNotificationFromQueue()

    /**
     * Emits true while one of its dialogs is on screen.
     */
    fun isAnyMessageOnScreenFlow(): Flow<Boolean>
}
