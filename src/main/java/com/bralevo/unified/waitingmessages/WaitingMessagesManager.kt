package com.bralevo.unified.waitingmessages

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow

/**
 * Shows the messages the server keeps waiting for the player (bonus messages, toasters, free spin
 * dialogs, surveys) in the current activity, one at a time, while its [state] allows it.
 */
interface WaitingMessagesManager {

    /**
     * Disabled shows nothing; LiveGameMode shows only the messages allowed over a running game.
     */
    enum class WaitingMessagesState {
        Disabled,
        Enabled,
        LiveGameMode
    }

    /**
     * Called before the player is logged out, so waiting messages can be settled first.
     */
    interface OnBeforeLogoutCallback {
        suspend fun onBeforeLogout()
    }

    var state: WaitingMessagesState

    fun updateActivity(activity: FragmentActivity?)

    /**
     * Called when an alert closed; the next waiting message may follow.
     */
    fun onAlertDialogClosed(hideFragmentManagerDialogs: Boolean = false)

    fun onRealModeLaunch()

    fun onBeforeLaunchGame(activity: FragmentActivity?)

    suspend fun onBeforeLogout()

    /**
     * Emits true while one of its messages is on screen.
     */
    fun isAnyMessageOnScreenFlow(): Flow<Boolean>
}
