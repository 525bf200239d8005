/*
 * Turns Android connectivity broadcasts into connection and no-connection callbacks, and shows or
 * hides the lobby's reconnection dialogs. While registered between onResume and onPause, the
 * receiver writes isConnected. Only real changes of that value are emitted on networkFlow. The job
 * started in onResume collects that flow and calls the abstract onConnectionEvent or
 * onNoConnectionEvent. The dialog helpers all use the fragment manager kept from onResume, so
 * calls must come between onResume and a matching onPause.
 */
package com.bralevo.middle.reconnection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.ReconnectionManager.DialogAction
import com.bralevo.unified.commons.ReconnectionManager.ReconnectionListener
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.coroutines.uiScopeNonCancelable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Common implementation of [ReconnectionManager] without any business-related logic
 */
abstract class BaseReconnectionManager(
    private val lobby: Lobby,
    val network: Network,
    val userService: UserService,
    val middleLayer: MiddleLayer
) : ReconnectionManager {

    /**
     * Set in onResume and cleared in onPause; while it is null every dialog helper does nothing.
     */
    private var fragmentManagerV4: FragmentManager? = null

    private val connectivityIntentFilter: IntentFilter =
        IntentFilter().apply { addAction("android.net.conn.CONNECTIVITY_CHANGE") }

    var listener: ReconnectionListener? = null

    /**
     * Created with no replay buffer, so a value emitted while no job is collecting is not
     * delivered later.
     */
    val networkFlow = MutableSharedFlow<Boolean>()
    private var networkJob: Job? = null

    /**
     * Starts as true, so a first report of true emits nothing; a report of false flips the field,
     * emits false and leads to onNoConnectionEvent.
     */
    var isConnected = true
        set(value) {
            if(field != value) {
                field = value
                networkFlow.onNext(value)
            }
        }

    private val connectionBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every broadcast re-reads the current state, and the setter drops repeats.
            isConnected = AndroidUtils.hasConnection(context)
        }
    }

    abstract fun onConnectionEvent()

    abstract fun observeReLoginDone(): MutableSharedFlow<Boolean>

    abstract fun onNoConnectionEvent()

    override fun showLoaderDialog(show: Boolean) {
        // The show argument is passed as the dialog's cancelable flag.
        fragmentManagerV4?.let { lobby.showLoadDialog(it, cancelable = show) }
    }

    override fun hideLoaderDialog() {
        fragmentManagerV4?.let { lobby.hideLoadDialog(it) }
    }

    fun showCannotConnectDialog(vararg actions: DialogAction) {
        // The analytics event is sent even when no dialog can be shown because the activity is
        // paused.
        middleLayer.analytics.sendEvent(Events.just("reconnection_error"))
        fragmentManagerV4?.let { lobby.showCannotConnectDialog(it, *actions) }
    }

    fun hideCannotConnectDialog() {
        fragmentManagerV4?.let { lobby.hideCannotConnectDialog(it) }
    }

    fun showNoConnectionDialog(vararg actions: DialogAction) {
        fragmentManagerV4?.let { lobby.showNoConnectionDialog(it, *actions) }
    }

    fun hideNoConnectionDialog() {
        fragmentManagerV4?.let { lobby.hideNoConnectionDialog(it) }
    }

    fun isNoConnectionDialogVisible(): Boolean {
        // Reports false while paused, because there is no fragment manager to ask.
        return fragmentManagerV4?.let { lobby.isNoConnectionDialogVisible(it) } ?: false
    }

    fun hideBiometricsDialog() {
        fragmentManagerV4?.let { lobby.hideBiometricsDialog(it) }
    }

    fun showSessionInvalidDialog(vararg actions: DialogAction) {
        fragmentManagerV4?.let { lobby.showSessionInvalidDialog(it, *actions) }
    }

    fun hideSessionInvalidDialog() {
        fragmentManagerV4?.let { lobby.hideSessionInvalidDialog(it) }
    }

    fun showWasLogOutDialog(vararg actions: DialogAction) {
        fragmentManagerV4?.let { lobby.showWasLogOutDialog(it, *actions) }
    }

    fun hideWasLogOutDialog() {
        fragmentManagerV4?.let { lobby.hideWasLogOutDialog(it) }
    }

    override fun onPause(context: Context) {
        // Clearing the manager and listener first makes later dialog calls no-ops. Cancelling the
        // job stops callbacks after the activity has left the foreground.
        fragmentManagerV4 = null
        listener = null
        networkJob.cancelSafely()
        // Pairs with the registration in onResume, so onPause must only follow a matching
        // onResume.
        context.unregisterReceiver(connectionBroadcastReceiver)
    }

    override fun onResume(fragmentActivity: FragmentActivity, reconnectionListener: ReconnectionListener) {
        fragmentManagerV4 = fragmentActivity.supportFragmentManager
        // flowOn affects only the operators before it, so the abstract handlers run in
        // uiScopeNonCancelable's context. An exception from a handler is logged and the collection
        // keeps going.
        networkJob = networkFlow.distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .onEach { connected ->
                try {
                    if (connected) onConnectionEvent() else onNoConnectionEvent()
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }.onCompletion { }
            .catch { Logger.d(this) }
            .launchIn(uiScopeNonCancelable)
        // The listener and receiver are set after the collector starts, so a connectivity change
        // it triggers already has a job collecting it.
        this.listener = reconnectionListener
        fragmentActivity.registerReceiver(connectionBroadcastReceiver, connectivityIntentFilter)
    }
}
