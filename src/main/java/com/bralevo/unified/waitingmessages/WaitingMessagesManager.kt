package com.bralevo.unified.waitingmessages

import com.bralevo.unified.commons.MessageCallback

import androidx.fragment.app.FragmentActivity

/**
 * Shows the messages that wait on the server for the player (alerts, dialogs, toasters, free
 * spins), one at a time, while [state] allows it.
 */
interface WaitingMessagesManager : MessageCallback {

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

    fun onAlertDialogClosed(hideFragmentManagerDialogs: Boolean = false)

    fun onRealModeLaunch()

    fun onBeforeLaunchGame(activity: FragmentActivity?)

    suspend fun onBeforeLogout()
}
