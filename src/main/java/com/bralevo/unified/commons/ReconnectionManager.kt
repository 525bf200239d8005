package com.bralevo.unified.commons

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps the game server connection up: it reconnects and logs in again after a drop and drives
 * the connection dialogs of the screen that is in front.
 */
interface ReconnectionManager {

    fun isTryReLogin(): Boolean

    fun isIPChangeReLoginProcessing(): Boolean

    fun needReconnectRelogin(): Boolean

    fun ipChanged()

    fun forceReconnect()

    fun stopProcessLogin()

    fun stopProcessingReconnectReLogin()

    fun showLoaderDialog(show: Boolean)

    fun hideLoaderDialog()

    /**
     * Connection changes as (connected, reconnected after re-login) pairs.
     */
    fun observeConnection(): MutableSharedFlow<Pair<Boolean, Boolean>>

    fun onReconnectionDialogButtonClicked(action: DialogAction)

    fun onPause(context: Context)

    fun onResume(fragmentActivity: FragmentActivity, reconnectionListener: ReconnectionListener)

    /**
     * The buttons of the connection dialogs.
     */
    enum class DialogAction {
        Retry,
        Close,
        CloseReLogin,
        CloseInvalidSession,
        Ok,
        Retrying
    }

    /**
     * The screen in front, told how a reconnection ended.
     */
    interface ReconnectionListener {
        fun onReconnected(afterReLogin: Boolean)

        fun onFailedToReconnect()

        fun onReconnectionDialogClose()
    }
}
