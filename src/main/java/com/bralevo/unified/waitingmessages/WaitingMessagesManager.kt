package com.bralevo.unified.waitingmessages

import androidx.fragment.app.FragmentActivity

/**
 * Shows the messages the server keeps waiting for the player (toasters, surveys, free-spin
 * offers) at the moments the lobby allows them.
 */
interface WaitingMessagesManager {

    /**
     * Enabled shows messages; Disabled holds them back; LiveGameMode shows only those allowed
     * during a live game.
     */
    enum class WaitingMessagesState {
        Enabled,
        Disabled,
        LiveGameMode
    }

    /**
     * Told before a logout, so the messages due at logout are fetched first.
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
