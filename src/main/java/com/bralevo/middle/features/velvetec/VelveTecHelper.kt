/*
 * Coordinates location checks with the VelveTec service for a logged-in user and reflects their
 * progress in the UI. Callers start checks through checkForeground, checkSilent, checkVelveTec or
 * the timer in startSchedule. Each of these rejects the call while the helper is disabled or a
 * check is in Progress, then hands the work to VelveTecForegroundCheck. Results arrive as
 * VelveTecCheckState values in a state flow. Its collector, handleVelveTecCheckState, blocks or
 * unblocks the games screen, shows or hides the snackbar, shows error dialogs and starts IP-change
 * watching. onResume and onPause must bracket the visible activity, since the UI calls need
 * lastActivity and onPause stops the schedule and uiScope work.
 */
package com.bralevo.middle.features.velvetec

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.velvetec.client.VelveTecClient
import com.velvetec.client.VelveTecClientIpChangeListener
import com.bralevo.middle.Lobby
import com.bralevo.middle.data.Repository
import com.bralevo.middle.location.LocationHelper
import com.bralevo.middle.userservice.UserService
import com.bralevo.middle.userservice.pas.messages.VelvetecResponseMessage
import com.bralevo.unified.commons.ReconnectionManager
import com.bralevo.unified.commons.ext.isGPSEnabled
import com.bralevo.unified.commons.model.velvetec.VelveTecConfig
import com.bralevo.unified.multiple.MultipleGamesActivity
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.flowTimer
import com.bralevo.unified.utils.coroutines.getIoScopeNonCancelable
import com.bralevo.unified.utils.coroutines.getNewUiScope
import com.bralevo.unified.utils.coroutines.getUiScopeNonCancelable
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class VelveTecHelper(
    internal val userService: UserService,
    private val repository: Repository,
    private val lobby: Lobby,
    internal val locationHelper: LocationHelper,
    private val reconnectionManager: ReconnectionManager,
    internal val context: Context
) {
    companion object {
        const val GEOLOCATION_VALIDATED: String = "GEOLOCATION_VALIDATED"
        const val GEOLOCATION_IN_PROGRESS = "Geolocation in progress"
        const val GEO_IP_DETECT = "geo_ip_detect"
        const val GC_IP_CHANGE_DETECT = "gc_ip_change_detect"

        /**
         * Puts a newline after each message, so two errors "A" and "B" give "A\nB\n".
         */
        fun transformErrorListToMessage(errors: List<VelvetecResponseMessage.UserError>): String {
            var msg: String = ""
            errors.forEach {
                msg += it.message
                msg += "\n"
            }
            return msg
        }
    }

    private var isEnabled = false
    /**
     * Epoch-millisecond time of the next due check. Zero means none is armed: checkVelveTec then
     * runs a foreground check, and an unforced checkSilent returns.
     */
    internal var nextGeolocationCheckTime: Long = 0
    private var scheduleJob: Job? = null
    var velveTecCancelled: (() -> Unit) ? = null
    var retryCount = 0
    /**
     * Kept until the next onResume, which clears it and shows it in the error dialog;
     * setDialogResult(true) also clears it.
     */
    var errorMessage: String? = null

    /**
     * Set in onResume and cleared in onPause, so it is null while paused. Snackbars, dialogs and
     * UI blocking skip their work then.
     */
    internal var lastActivity: FragmentActivity? = null
    /**
     * Only ever set to true here, so after one completed check, later completions no longer try to
     * start the IP-change service.
     */
    private var firstSuccessGeoCheckDoneAfterLogin: Boolean = false
    /**
     * Silent checks, the schedule timer and UI-blocking calls run here, and onPause cancels its
     * children. checkForeground launches outside it, so a foreground check outlives a pause.
     */
    private val uiScope = getNewUiScope()

    private var gpsLocationReceiver: GpsLocationReceiver? = null

    /**
     * Read from the repository on first use and cached, so later config changes do not reach this
     * instance.
     */
    val velveTecConfig: VelveTecConfig by lazy {
        repository.getRegulationConfig().velveTecConfig
    }

    /**
     * A StateFlow drops a value equal to the current one, and the states are data classes.
     * Emitting Progress(false) while it already holds Progress(false) therefore does not run the
     * collector again.
     */
    private val velveTecCheckStateFlow: MutableStateFlow<VelveTecCheckState> = MutableStateFlow(VelveTecCheckState.Idle)
    val velveTecCheckState: VelveTecCheckState
        get() = velveTecCheckStateFlow.value

    private val gpsLocationListener = object : GpsLocationReceiver.GpsLocationListener {
        override fun onEnabled() {
        }

        // Losing the GPS provider forces a check at once. checkSilent(true) passes only force, so
        // silent stays false: the games screen is blocked and the snackbar shown.
        override fun onDisabled() {
            if (!lobby.isAppBackgrounded) {
                checkSilent(true)
            }
        }
    }

    val isVelveTecEnabledInConfigs: Boolean by lazy { velveTecConfig.isEnabled }
    val isVelveTecOnLoginEnabled: Boolean by lazy { isVelveTecEnabledInConfigs && velveTecConfig.isCheckOnLogin }

    init {
        userService.userStateFlow
            .map { it.isLoggedIn }
            .distinctUntilChanged()
            // Collected on the main thread without a hop through IO, so the flag is set before the
            // login's popups (queued later on the main thread) run the check on login.
            .onEach { isLoggedIn -> isEnabled = isLoggedIn && isVelveTecEnabledInConfigs }
            .onCompletion { }
            .catch { Logger.e(it) }
            .launchIn(getUiScopeNonCancelable())


        // A failed ACL rule triggers a foreground check; the flow is collected on IO, but the
        // check is started on uiScope.
        userService.aclRulesFailed
            .onEach { uiScope.launch { checkForeground() } }
            .onCompletion { }
            .catch { Logger.e(it) }
            .launchIn(getIoScopeNonCancelable())

        // Every state change is handled on the UI scope, where the dialog, snackbar and blocking
        // calls run.
        velveTecCheckStateFlow
            .onEach { handleVelveTecCheckState(it) }
            .onCompletion { }
            .catch { Logger.e(it) }
            .launchIn(getUiScopeNonCancelable())

        registerGpsLocationReceiver(context)
    }

    /**
     * Runs on uiScope, so onPause can cancel a call made just before it. Only a
     * MultipleGamesActivity is affected.
     */
    fun blockUIForGamesActivity(isBlockUI: Boolean) {
        uiScope.launch {
            (lastActivity as? MultipleGamesActivity)?.blockUI(isBlockUI)
        }
    }

    suspend fun checkForeground(silent: Boolean = false, force: Boolean = false) {
        // Progress is set before launching, so a second call made before the check starts is
        // rejected by this guard.
        if (!isEnabled() || velveTecCheckState is VelveTecCheckState.Progress) {
            return
        }
        updateVelveTecCheckState(VelveTecCheckState.Progress(silent))
        // Any exception thrown inside the launched check becomes an Error state, which the
        // collector turns into a dialog or a logout.
        val exceptionHandler = CoroutineExceptionHandler { _, t ->
            updateVelveTecCheckState(t)
        }
        getUiScopeNonCancelable().launch(exceptionHandler) {
            // A forced check clears the scheduled time so a later checkSilent is not throttled by
            // an old deadline; it follows an IP change, so the check reports geo_ip_detect.
            if (force) {
                nextGeolocationCheckTime = 0
            }
            with(VelveTecForegroundCheck(this@VelveTecHelper, silent, force)) { check() }
        }
    }

    /**
     * Asks PAS for the check's VelveTec session data (license, transactionId, nextCheckIn) for
     * this location.
     */
    internal suspend fun fetchVelvetecMessage(location: Location): VelvetecResponseMessage =
        userService.sendValidateLocation(location.latitude, location.longitude, location.accuracy.toInt())

    /**
     * Runs a check only when forced, or when the armed deadline is less than 100 ms away or
     * already past. A deadline 50 ms ahead runs, one 5 s ahead returns, and zero without force
     * returns. The deadline is reset before launching, so a repeated unforced call returns until a
     * new deadline is armed.
     */
    fun checkSilent(force: Boolean = false, silent: Boolean = false, activity: FragmentActivity? = lastActivity) {
        Logger.d()
        if (!isEnabled() || velveTecCheckState is VelveTecCheckState.Progress) {
            return
        }
        if ((nextGeolocationCheckTime != 0L && nextGeolocationCheckTime - System.currentTimeMillis() < 100) || force) {
            // do not start multiple check "silent" at a time
            nextGeolocationCheckTime = 0
        } else {
            return
        }
        val exceptionHandler = CoroutineExceptionHandler { _, t ->
            updateVelveTecCheckState(t)
        }
        // Launched in uiScope, so onPause or ipChangedCheck can cancel a silent check in flight.
        // Unlike checkForeground, Progress is set inside the coroutine.
        uiScope.launch(exceptionHandler) {
            updateVelveTecCheckState(VelveTecCheckState.Progress(silent))
            with(VelveTecForegroundCheck(this@VelveTecHelper, silent, false)) { check() }
        }
    }

    /**
     * With GPS off, a forced check runs at once; with the deadline past, an unforced check runs;
     * otherwise the timer waits. A zero deadline counts as past here, but the unforced checkSilent
     * then returns without checking.
     */
    fun checkSilentOrStartSchedule(){
        if (!isGPSEnabled(context)){
            checkSilent(true)
        } else if ((nextGeolocationCheckTime - System.currentTimeMillis()) < 0) {
            checkSilent()
        } else {
            startSchedule()
        }
    }

    /**
     * This handler only logs failures thrown while starting checkForeground; failures inside the
     * check reach that method's own handler.
     */
    fun checkVelveTec() {
        if (!isEnabled() || velveTecCheckState is VelveTecCheckState.Progress) {
            return
        }
        val exceptionHandler = CoroutineExceptionHandler { _, t ->
            Logger.e(t)
        }

        // A zero check time means no check has run since it was last reset, so the first check
        // runs in the foreground; the answer's nextCheckIn arms the schedule.
        if (nextGeolocationCheckTime == 0L) {
            getUiScopeNonCancelable().launch(exceptionHandler) {
                checkForeground()
            }
        } else if (System.currentTimeMillis() > nextGeolocationCheckTime) {
            checkSilent()
        }
    }

    /**
     * Cancelling any earlier timer first keeps at most one scheduled check. The delay is the time
     * left to the deadline, so a deadline 30 s ahead fires checkSilent after about 30 s, inside
     * its 100 ms window.
     */
    internal fun startSchedule() {
        stopSchedule()
        if (!isEnabled()) {
            return
        }
        val timeDelta = (nextGeolocationCheckTime - System.currentTimeMillis())
        Logger.d {
            "Launch geolocation checks schedule:" + android.text.format.DateFormat.format(
                "dd/MM/yyyy kk:mm:ss",
                System.currentTimeMillis() + timeDelta
            )
        }
        // The job belongs to uiScope, so onPause ends it through both stopSchedule and
        // cancelChildren.
        scheduleJob = flowTimer(timeDelta)
            .flowOn(Dispatchers.IO)
            .onEach { checkSilent() }
            .onCompletion { }
            .catch { Logger.e(it) }
            .launchIn(uiScope)
    }

    fun stopSchedule() {
        scheduleJob?.cancelSafely()
        scheduleJob = null
    }

    /**
     * The activity must be a FragmentActivity, as the cast throws otherwise. Re-applying the
     * current state restores the snackbar, UI block or error dialog that was skipped while paused.
     */
    fun onResume(activity: Activity) {
        Logger.d()
        lastActivity = activity as FragmentActivity
        handleVelveTecCheckState(velveTecCheckState)
        // in case there is running velvetec operation do not start new one
        if (!isEnabled() || velveTecCheckState is VelveTecCheckState.Progress) {
            return
        }
        // Do not check for velvetec during reconnection/relogin
        if (reconnectionManager.needReconnectRelogin()) {
            return
        }

        // A stored error is shown instead of running checks. It is cleared before showing, so it
        // appears once.
        val errorMsg = errorMessage
        if (errorMsg != null) {
            errorMessage = null
            showErrorVelveTecDialog(errorMsg, lastActivity?.supportFragmentManager ?: return)
        } else if (nextGeolocationCheckTime != 0L) {
            checkSilentOrStartSchedule()
        }

    }

    /**
     * Silent checks and the schedule stop here. A foreground check keeps running, and its final
     * state is applied again on the next onResume.
     */
    fun onPause() {
        Logger.d()
        lobby.commonDialogs.hideVelveTecSnackbar()
        lastActivity = null
        stopSchedule()
        uiScope.cancelChildren()
    }

    fun handleVelveTecCheckState(velveTecCheckState: VelveTecCheckState) {
        when (velveTecCheckState) {
            is VelveTecCheckState.Idle -> {
                //Do nothing
            }
            is VelveTecCheckState.Progress -> {
                if (velveTecCheckState.isSilent) {
                    blockUIForGamesActivity(false)
                    lobby.commonDialogs.hideVelveTecSnackbar()
                } else {
                    blockUIForGamesActivity(true)
                    // While paused there is no activity; onResume re-applies the state and shows
                    // the snackbar then.
                    lastActivity?.let { lobby.commonDialogs.showVelveTecSnackbar(it, true) }
                }
            }
            is VelveTecCheckState.Complete -> {
                val client = VelveTecClient.getInstance(context)
                // start watching for IP changes after the first successful check since login
                if (!firstSuccessGeoCheckDoneAfterLogin && !client.isMyIpServiceRunning()) {
                    // The IP service reports a change through onMyIpSuccess, which acknowledges it
                    // and runs ipChangedCheck; failures are ignored.
                    client.startMyIpService(object : VelveTecClientIpChangeListener {
                        override fun onMyIpSuccess(ipAddress: String) {
                            VelveTecClient.getInstance(context).ackMyIpSuccess()
                            ipChangedCheck()
                        }

                        override fun onMyIpFailure(errorCode: Int, errorMessage: String, expiration: Long) {}
                    })
                }
                firstSuccessGeoCheckDoneAfterLogin = true

                blockUIForGamesActivity(false)
                if (velveTecCheckState.isSilent) {
                    lobby.commonDialogs.hideVelveTecSnackbar()
                } else {
                    // While paused there is no activity; the state stays Complete and onResume
                    // re-applies it, showing the snackbar then.
                    lobby.commonDialogs.showVelveTecSnackbar(lastActivity ?: return, false)
                }
                // handlesVelvetecCheckCompletion
                updateVelveTecCheckState(VelveTecCheckState.Idle)
            }
            is VelveTecCheckState.Error -> {
                // If the user logged out or the helper was disabled meanwhile, the error is
                // dropped and the state returns to Idle without a dialog.
                if (!isEnabled()) {
                    lobby.commonDialogs.hideVelveTecSnackbar()
                    updateVelveTecCheckState(VelveTecCheckState.Idle)
                    return
                }
                blockUIForGamesActivity(false)
                lobby.commonDialogs.hideVelveTecSnackbar()
                // Only this exact message triggers a logout; any other error shows its message in
                // the dialog. The state stays Error, so each onResume shows the dialog again until
                // another state replaces it, for example through setDialogResult(true).
                if (velveTecCheckState.error.message == "Your session is invalid.") {
                    userService.tryLogout()
                } else showErrorVelveTecDialog(velveTecCheckState.error.message ?: "")
            }
        }
    }


    fun updateVelveTecCheckState(throwable: Throwable) {
        updateVelveTecCheckState(VelveTecCheckState.Error(throwable))
    }

    fun updateVelveTecCheckState(newVelveTecCheckState: VelveTecCheckState) {
        // tryEmit on a MutableStateFlow always succeeds and replaces the value, so callers on any
        // thread need not suspend.
        velveTecCheckStateFlow.tryEmit(newVelveTecCheckState)
    }


    /*
    * Velvetec flow states to indicate the progress/completion/error.
    * A silent progress runs without blocking the UI or showing the snackbar.
    * */
    sealed class VelveTecCheckState {
        object Idle : VelveTecCheckState()
        data class Progress(val isSilent: Boolean) : VelveTecCheckState()
        data class Complete(val isSilent: Boolean) : VelveTecCheckState()
        data class Error(val error: Throwable) : VelveTecCheckState()
    }

    /**
     * Only a Progress state cancels uiScope work, which stops a silent check; a foreground check
     * runs in another scope and continues. The reconnection manager is told of the change whenever
     * the helper is enabled.
     */
    fun ipChangedCheck() {
        Logger.withTag(GC_IP_CHANGE_DETECT).d { "ip changed start, current state is: ${velveTecCheckState}" }
        if (!isEnabled()) {
            return
        }
        if (velveTecCheckState !is VelveTecCheckState.Idle && velveTecCheckState !is VelveTecCheckState.Complete && velveTecCheckState !is VelveTecCheckState.Error) {
            uiScope.cancelChildren()
        }
        reconnectionManager.ipChanged()
    }

    /**
     * Needs an armed deadline, so a reconnect before any check has run does nothing. A reconnect
     * forces a foreground check, which clears the deadline; otherwise the existing schedule
     * resumes.
     */
    suspend fun reconnectCheck(reconnect: Boolean) {
        if (!isEnabled() || nextGeolocationCheckTime == 0L) {
            return
        }
        Logger.d { "reconnected:$reconnect" }
        if (reconnect) {
            try {
                checkForeground(false, true)
            } catch (ex: Exception) {
                // Marks the error for the UI, then rethrows so the caller sees the failure too.
                updateVelveTecCheckState(ex)
                throw ex
            }
        } else {
            checkSilentOrStartSchedule()
        }
    }

    fun showErrorVelveTecDialog(
        errors: List<VelvetecResponseMessage.UserError> = emptyList(),
        fragmentManager: FragmentManager
    ) {
        showErrorVelveTecDialog(transformErrorListToMessage(errors), fragmentManager)
    }

    fun showErrorVelveTecDialog(
        message: String = "",
        manager: FragmentManager? = lastActivity?.supportFragmentManager
    ) {
        // With no manager, as while paused, the message is dropped rather than stored in
        // errorMessage.
        manager?.let {
            lobby.commonDialogs.showVelveTecDialog(message, manager)
        }
    }

    fun incrementRetryCount() {
        retryCount--
    }

    /**
     * Only a true result acts. Clearing the deadline makes the next checkVelveTec run in the
     * foreground, and Idle lets new checks pass the Progress guards.
     */
    fun setDialogResult(result: Boolean) {
        if (result) {
            errorMessage = null
            nextGeolocationCheckTime = 0
            updateVelveTecCheckState(VelveTecCheckState.Idle)
            velveTecCancelled?.invoke()
        }
    }

    fun interruptProgressDialog() {
        lobby.commonDialogs.interruptProgressDialog()
    }

    /**
     * Checks the live login state as well as the flag, since the login collector updates the flag
     * asynchronously.
     */
    fun isEnabled() = userService.getUserState().isLoggedIn && isEnabled

    fun isVelveTecInProgress(): Boolean = velveTecCheckState is VelveTecCheckState.Progress

    private fun registerGpsLocationReceiver(context: Context) {
        // Registering once avoids duplicate callbacks; the filter delivers location provider
        // changes, such as GPS being switched off.
        if (gpsLocationReceiver != null) return

        gpsLocationReceiver = GpsLocationReceiver().apply {
            this.gpsLocationListener = this@VelveTecHelper.gpsLocationListener
        }
        context.registerReceiver(gpsLocationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

}
