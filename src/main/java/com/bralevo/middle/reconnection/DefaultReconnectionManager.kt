/*
 * Decides how the app reacts to lost connectivity, regained connectivity, IP changes and forced
 * reconnects: it starts a delayed internet check, launches a reconnect, or postpones the work.
 * Events arrive through the overridden methods. Each one checks the job handles, the processing
 * booleans and the lobby's background state before calling reconnect. reconnect first cancels any
 * pending delayed check and the previous reconnect job, so only the newest reconnect handle is
 * kept. While the app is backgrounded, IP changes and forced reconnects are only recorded as
 * flags; onResume replays them and then subscribes to the socket and re-login-done flows, and
 * onPause cancels those subscriptions. Errors go through onReconnectionError to pick the
 * invalid-session or no-connection dialog.
 */
package com.bralevo.middle.reconnection

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bralevo.middle.Lobby
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.data.Repository
import com.bralevo.middle.network.Network
import com.bralevo.middle.userservice.UserService
import com.bralevo.middle.userservice.external.GamStopSelfExcludedException
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.unified.utils.coroutines.getUiScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class DefaultReconnectionManager(
    internal val context: Context,
    val lobby: Lobby,
    network: Network,
    userService: UserService,
    internal val repository: Repository,
    middleLayer: MiddleLayer,
) : BaseReconnectionManager(lobby, network, userService, middleLayer) {

    /**
     * Exposed through observeConnection. Within this class, only onNoConnectionEvent emits, and it
     * always sends Pair(false, false). With the default MutableSharedFlow settings there is no
     * replay, so a value emitted while nobody collects is lost.
     */
    internal val connectionSharedFlow = MutableSharedFlow<Pair<Boolean, Boolean>>()
    /**
     * While the manager is resumed, every value collected here calls reLoginDone, which clears the
     * postponed flags. The flow is exposed through observeReLoginDone so other code can emit into
     * it.
     */
    internal val reLoginDoneSharedFlow = MutableSharedFlow<Boolean>()

    /**
     * These three are read by onConnectionEvent and onResume. If any of them is true, neither
     * method starts a new reconnect.
     */
    internal var tryReLoginProcessing = false
    internal var tryIPChangeReLoginProcessing = false
    internal var forceLogoutProcessing = false

    /**
     * set when the ip changed while the app was in background or a reconnect was already running
     */
    internal var flagIpChanged = false
    /**
     * Set only when forceReconnect is called while the app is backgrounded. onResume clears it and
     * calls forceReconnect again.
     */
    internal var flagForceReconnect = false

    /**
     * Handle of the most recent reconnect launch. While it is active, onConnectionEvent,
     * ipChanged, forceReconnect, Retry and startDelayCheckInternet all stand aside.
     */
    private var reconnectJob: Job? = null
    private var delayCheckInternetJob: Job? = null

    /**
     * Both subscription handles live from onResume until onPause.
     */
    private var socketReconnectJob: Job? = null
    private var reLoginDoneJob: Job? = null

    override fun isTryReLogin(): Boolean {
        return tryReLoginProcessing
    }

    override fun isIPChangeReLoginProcessing(): Boolean {
        return tryIPChangeReLoginProcessing
    }

    /**
     * Dialogs are hidden and the loss is emitted in every case. A logged-in user then gets a
     * delayed check rather than an immediate reconnect. A user in the middle of logging in has the
     * login aborted and is logged out. Any other state only gets the emission.
     */
    override fun onNoConnectionEvent() {
        hideDialogs()
        connectionSharedFlow.onNext(Pair(false, false))
        if (userService.isUserInLoggedInState()) {
            startDelayCheckInternet()
        } else if (userService.isUserInLoginProcess()) {
            stopProcessLogin()
        }
    }

    /**
     * The delayed-check job is not one of the guards. So if the connection returns during the 8000
     * delay, a logged-in user reconnects at once, and reconnect cancels the pending check.
     */
    override fun onConnectionEvent() {
        when {
            isNoConnectionDialogVisible() -> return
            isReconnectJobActive() -> return
            tryReLoginProcessing -> return
            tryIPChangeReLoginProcessing -> return
            forceLogoutProcessing -> return
        }
        hideDialogs()
        if (userService.isUserInLoggedInState()) {
            reconnect(
                tryReLogin = false,
                tryIPChangeReLogin = false,
                forceLogout = false,
            )
        }
    }

    /**
     * If the change is postponed while the app is in the foreground because a job is running,
     * flagIpChanged stays set until a re-login-done emission or the next onResume replays it.
     */
    override fun ipChanged() {
        if (middleLayer.lobby.isAppBackgrounded || isReconnectJobActive() || isDelayCheckInternetJobActive()) {
            flagIpChanged = true
        } else {
            hideDialogs()
            showLoaderDialog(false)
            reconnect(
                tryReLogin = false,
                tryIPChangeReLogin = true,
                forceLogout = false,
            )
        }
    }

    /**
     * If any of the four blocking conditions holds, only the backgrounded case records a flag. For
     * example, a forced reconnect that arrives in the foreground while the no-connection dialog is
     * visible is dropped. During login, dialogs are kept and forceLogout is passed as true. A
     * logged-in user gets a plain reconnect. Any other state does nothing.
     */
    override fun forceReconnect() {
        when {
            middleLayer.lobby.isAppBackgrounded ||
            isNoConnectionDialogVisible() ||
            isReconnectJobActive() ||
            isDelayCheckInternetJobActive() -> {
                if (middleLayer.lobby.isAppBackgrounded) {
                    flagForceReconnect = true
                }
                return
            }
            userService.isUserInLoginProcess() -> {
                reconnect(
                    tryReLogin = false, tryIPChangeReLogin = false, forceLogout = true,
                )
            }
            userService.isUserInLoggedInState() -> {
                hideDialogs()
                reconnect(
                    tryReLogin = false,
                    tryIPChangeReLogin = false,
                    forceLogout = false,
                )
            }
        }
    }

    /**
     * Both jobs are cancelled before login is stopped, so a pending check or reconnect cannot run
     * after the forced logout. The Ok action on the dialog is handled by closeDialogs.
     */
    override fun stopProcessLogin() {
        cancelDelayCheckInternetJob()
        cancelReconnectJob()
        userService.stopLogin()
        userService.forceLogout()
        showWasLogOutDialog(
            ReconnectionManager.DialogAction.Ok,
        )
    }

    /**
     * Unlike stopProcessLogin, this leaves the login state and user session untouched.
     */
    override fun stopProcessingReconnectReLogin() {
        cancelDelayCheckInternetJob()
        cancelReconnectJob()
        hideDialogs()
    }

    /**
     * All flags default to false; onResume relies on this when it calls reconnect() with no
     * arguments.
     */
    internal fun reconnect(
        tryReLogin: Boolean = false,
        tryIPChangeReLogin: Boolean = false,
        forceLogout: Boolean = false,
    ) {
        cancelDelayCheckInternetJob()
        cancelReconnectJob()
        reconnectJob = getIoScopeNonCancelable().launch {
            // runs detached from the launching job on a fresh IO job
            withContext(Dispatchers.IO + Job()) {
                reconnectAndNotify(coroutineContext, tryReLogin, tryIPChangeReLogin, forceLogout)
            }
        }
    }

    /**
     * Fails with a TimeoutCancellationException if awaitConnectionAndRelogin has not returned
     * within 20000 ms. Note that forceLogout is passed first, which differs from this method's own
     * parameter order.
     */
    suspend fun rawReconnect(
        tryReLogin: Boolean,
        tryIPChangeReLogin: Boolean,
        forceLogout: Boolean,
    ) {
        withContext(Dispatchers.IO) {
            withTimeout(20000L) {
                awaitConnectionAndRelogin(
                    forceLogout, tryReLogin, tryIPChangeReLogin,
                )
            }
        }
    }

    /**
     * Close, CloseReLogin and Ok all go through closeDialogs, and actions not listed are ignored.
     * For Retry, dialogs are hidden first. If a reconnect or delayed check is already running, the
     * method returns without showing a loader and lets that work finish. Otherwise it reconnects
     * with tryReLogin set.
     */
    override fun onReconnectionDialogButtonClicked(action: ReconnectionManager.DialogAction) {
        when (action) {
            ReconnectionManager.DialogAction.Close -> closeDialogs()
            ReconnectionManager.DialogAction.Retry -> {
                hideDialogs()
                if (isReconnectJobActive() || isDelayCheckInternetJobActive()) return
                else showLoaderDialog(false)
                reconnect(
                    tryReLogin = true,
                    tryIPChangeReLogin = false,
                    forceLogout = false,
                )
            }
            ReconnectionManager.DialogAction.CloseReLogin -> closeDialogs()
            ReconnectionManager.DialogAction.CloseInvalidSession -> closeInvalidSessionDialogs()
            ReconnectionManager.DialogAction.Ok -> {
                closeDialogs()
            }
            else -> {}
        }
    }

    /**
     * The dialog is shown if the user is logged in or logging in, if the repository reports a
     * logged-in user, or if offline mode is off. So only a logged-out user with offline mode on
     * gets no dialog. With offline mode on, the dialog offers Close and Retry; otherwise it offers
     * only Retry.
     */
    internal fun showNoConnectDialog() {
        if (!isNoConnectionDialogVisible()) {
            var needToShowNoInternet = false
            when {
                userService.isUserInLoggedInState() || userService.isUserInLoginProcess() -> {
                    needToShowNoInternet = true
                }
                repository.userInfo.isLoggedIn -> needToShowNoInternet = true
                !repository.configs.licenseeSettings.isOfflineModeEnabled -> needToShowNoInternet =
                    true
            }
            if (needToShowNoInternet) {
                if (repository.configs.licenseeSettings.isOfflineModeEnabled) {
                    showNoConnectionDialog(
                        ReconnectionManager.DialogAction.Close,
                        ReconnectionManager.DialogAction.Retry,
                    )
                } else {
                    showNoConnectionDialog(
                        ReconnectionManager.DialogAction.Retry,
                    )
                }
            }
        }
    }

    private fun showSessionInvalidDialog() {
        showSessionInvalidDialog(ReconnectionManager.DialogAction.CloseInvalidSession)
    }

    private fun isReconnectJobActive(): Boolean {
        return reconnectJob != null && reconnectJob!!.isActive
    }

    /**
     * Any earlier delay is replaced. If a reconnect is active, no new delay is started. The wait
     * runs on the UI scope.
     */
    private fun startDelayCheckInternet(delayTime: Long = TIME_DELAY_RECONNECTION) {
        cancelDelayCheckInternetJob()
        if (isReconnectJobActive()) return
        delayCheckInternetJob = getUiScopeNonCancelable().launch {
            delayedInternetCheck(delayTime)
        }
    }

    private fun cancelDelayCheckInternetJob() {
        delayCheckInternetJob?.cancelSafely()
        delayCheckInternetJob = null
    }

    private fun isDelayCheckInternetJobActive(): Boolean {
        return delayCheckInternetJob != null && delayCheckInternetJob!!.isActive
    }

    private fun cancelReconnectJob() {
        reconnectJob.cancelSafely()
        reconnectJob = null
    }

    /**
     * Dialogs are hidden synchronously on the caller's thread, and the close handling then runs in
     * a separate coroutine on IO.
     */
    private fun closeDialogs() {
        hideDialogs()
        handleDialogClose()
    }

    private fun closeInvalidSessionDialogs() {
        hideDialogs()
        handleDialogCloseInvalidSession()
    }

    private fun handleDialogClose() {
        getIoScopeNonCancelable().launch {
            withContext(Dispatchers.IO + Job()) {
                handleDialogCloseExecution(coroutineContext, Logger)
            }
        }
    }

    private fun handleDialogCloseInvalidSession() {
        getIoScopeNonCancelable().launch {
            withContext(Dispatchers.IO + Job()) {
                handleDialogCloseInvalidSession(coroutineContext, Logger)
            }
        }
    }

    internal fun hideDialogs() {
        hideNoConnectionDialog()
        hideLoaderDialog()
        hideBiometricsDialog()
    }

    /**
     * A finished re-login settles any IP change or forced reconnect that was waiting.
     */
    private fun reLoginDone() {
        clearFlags()
    }

    internal fun clearFlags() {
        flagIpChanged = false
        flagForceReconnect = false
    }

    /**
     * Only the reconnect job and the two subscriptions are cancelled here; the delayed internet
     * check keeps running.
     */
    override fun onPause(context: Context) {
        super.onPause(context)
        cancelReconnectJob()
        cancelSocketReconnectJob()
        cancelReconnectDoneJob()
    }

    override fun onResume(
        fragmentActivity: FragmentActivity,
        reconnectionListener: ReconnectionManager.ReconnectionListener,
    ) {
        // The first matching branch wins. A postponed IP change takes priority over a postponed
        // force reconnect, and either one clears both flags. Processing flags, a missing
        // connection or active jobs lead to no action. Otherwise the manager reconnects only when
        // the no-connection dialog is visible or the network flow reports it is disconnected. The
        // subscriptions below are made after every branch.
        super.onResume(fragmentActivity, reconnectionListener)
        when {
            flagIpChanged -> {
                clearFlags()
                showLoaderDialog(false)
                reconnect(
                    tryReLogin = false,
                    tryIPChangeReLogin = true,
                    forceLogout = false,
                )
            }
            flagForceReconnect -> {
                clearFlags()
                forceReconnect()
            }
            tryReLoginProcessing ||
            tryIPChangeReLoginProcessing ||
            forceLogoutProcessing -> {
            }
            !AndroidUtils.hasConnection(context) -> {
            }
            isReconnectJobActive() -> {
            }
            isDelayCheckInternetJobActive() -> {
            }
            isNoConnectionDialogVisible() || !middleLayer.network.isConnectedFlow().value -> {
                hideDialogs()
                reconnect()
            }
            else -> {
            }
        }
        // Each emission goes through forceReconnect, so its guards still apply. Because
        // onCompletion sits before catch, the "onDone" line is logged on failure as well as on
        // normal completion.
        socketReconnectJob = network.reconnectFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                this.forceReconnect()
            }
            .onCompletion {
                Logger.e(
                    TAG,
                    "socket-error:onDone:run: It wasn't expected to stop this flow!",
                )
            }
            .catch {
                Logger.e(
                    TAG,
                    "socket-error:onError: " + it.message,
                )
            }
            .launchIn(getUiScopeNonCancelable())

        reLoginDoneJob = reLoginDoneSharedFlow
            .onEach {
                this.reLoginDone()
            }
            .onCompletion {
                Logger.e(
                    TAG,
                    "tryReLogin-flow-error:onDone:run: It wasn't expected to stop this flow!",
                )
            }
            .catch {
                Logger.e(
                    TAG,
                    "tryReLogin-flow-error:onError: " + it.message,
                )
            }
            .launchIn(getIoScopeNonCancelable())
    }

    private fun cancelSocketReconnectJob() {
        socketReconnectJob.cancelSafely()
        socketReconnectJob = null
    }

    private fun cancelReconnectDoneJob() {
        reLoginDoneJob.cancelSafely()
        reLoginDoneJob = null
    }

    /**
     * True when a flag was postponed while backgrounded or busy, or when the network flow
     * currently reports it is disconnected.
     */
    override fun needReconnectRelogin(): Boolean {
        return flagIpChanged ||
            flagForceReconnect ||
            !middleLayer.network.isConnectedFlow().value
    }

    /**
     * Analytics, logging and the listener run before the dialog is chosen. A null or empty message
     * is logged as "". Only the three exact messages below, or a GamStopSelfExcludedException,
     * lead to the invalid-session dialog. Every other error, including a null throwable, goes to
     * showNoConnectDialog, which may still show nothing under its own rules.
     */
    internal fun onReconnectionError(t: Throwable?) {
        middleLayer.analytics.sendEvent(Events.just("reconnection_error"))
        Logger.e(
            TAG,
            if (TextUtils.isEmpty(t?.message)) "" else t!!.message,
        )
        listener?.onFailedToReconnect()

        when (t?.message) {
            "Wrong authentication token.",
            "Invalid usersessionid.",
            "Your session is invalid.",
            -> showSessionInvalidDialog()
            else -> {
                if (t is GamStopSelfExcludedException) {
                    showSessionInvalidDialog()
                } else {
                    showNoConnectDialog()
                }
            }
        }
    }

    override fun observeConnection(): MutableSharedFlow<Pair<Boolean, Boolean>> {
        return connectionSharedFlow
    }

    override fun observeReLoginDone(): MutableSharedFlow<Boolean> {
        return reLoginDoneSharedFlow
    }

    companion object {

        private const val TAG = "DefaultReconnectionManager"

        /**
         * Default delayTime for startDelayCheckInternet; it is passed on to delayedInternetCheck.
         */
        internal val TIME_DELAY_RECONNECTION = 8000L
    }
}
