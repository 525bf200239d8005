/*
 * Runs the biometric login dialog. A successful biometric prompt sends the stored login name and
 * the returned secret to the user service, and the login results come back on a flow that this
 * presenter collects from onResume. Each login state either updates user info and analytics, shows
 * an error or terms dialog, or sends the navigator elsewhere. After login, LoginPopupsManager may
 * launch a game itself, or the user service reports that the popups were shown, which runs the
 * pending after-login action. Each onResume cancels the previous jobs before subscribing again, so
 * each flow has only one collector.
 */
package com.bralevo.unified.dialogs.biometrics.login.common

import android.os.Handler
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.middle.userservice.MenuItemAction
import com.bralevo.middle.userservice.OpenDeposit
import com.bralevo.middle.userservice.ProcessDeepLink
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialogContract
import com.bralevo.unified.dialogs.biometrics.login.BaseBiometricsLoginDialogPresenter
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class CommonBiometricsLoginPresenter(
    override val view: CommonBiometricsLoginContract.View,
    model: BaseBiometricsLoginDialogContract.Model,
    private val navigator: BaseLoginContract.Navigator?,
    private val afterLoginAction: AfterLoginAction?,
    private val middleLayer: IMiddleLayer,
    private val loginPopupsManager: LoginPopupsManager,
    private val selectBottomNavigationItem: Boolean,
    uiScope: CoroutineScope
) :
    BaseBiometricsLoginDialogPresenter(middleLayer.biometricsManager, middleLayer.biometricsLogin, view, model, uiScope),
    CommonBiometricsLoginContract.Presenter {

    /**
     * Set to true only when a login popup launches a game; nothing in this class resets it.
     */
    private var launchingGame: Boolean = false

    private var loginEventsJob: Job? = null
    private var launchGameJob: Job? = null
    private var loginPopupsShownJob: Job? = null

    /**
     * Declining closes the dialog and forces a logout. Accepting returns nothing here; the result
     * arrives later as a login event.
     */
    override fun acceptTermsAndConditions(accept: Boolean) {
        if (accept) {
            middleLayer.userService.acceptTermsAndConditions()
        } else {
            view.close()
            middleLayer.userService.forceLogout()
        }
    }

    override fun isLaunchingGame(): Boolean = launchingGame

    override fun onCancelClick() {
    }

    private fun login(loginName: String, password: String) {
        // Sends an empty map of extra parameters. The result is not returned; it arrives
        // asynchronously on loginEventFlow.
        middleLayer.userService.login(loginName, password, HashMap())
    }

    override fun onResume() {
        super.onResume()
        subscribeToLoginPopupsEvents()
        // Without this cancel, each resume would add another collector, and every login event
        // would be handled once per collector.
        loginEventsJob?.cancel()
        loginEventsJob = subscribeToLoginEvents()

        // Covers a login that finished before this resume, for example while the dialog was
        // paused, by replaying the latest event.
        if (middleLayer.userService.getUserState().isLoggedIn) {
            // Handler() uses the current thread's looper, so the replay runs after onResume has
            // returned.
            Handler().post {
                processLoginEvent(middleLayer.userService.latestLoginEvent)
            }
        }
    }

    override fun onBiometricsSuccess(result: String) {
        // The biometric result string is used as the password for the stored login name.
        login(middleLayer.biometricsLogin.loginName(), result)
    }

    override fun onBiometricsCancel() {
        view.close()
        navigator?.showStandardLogin(afterLoginAction, selectBottomNavigationItem)
    }

    override fun onShowStandardLoginClick() {
        navigator?.showStandardLogin(afterLoginAction, selectBottomNavigationItem)
    }

    /**
     * Only this fallback clears the stored biometric credentials; the cancel and blocked paths
     * keep them.
     */
    override fun onBiometricsUnexpectedResult() {
        middleLayer.biometricsLogin.clearCredentials()
        view.close()
        navigator?.showStandardLogin(afterLoginAction, selectBottomNavigationItem)
    }

    override fun onBiometricsBlocked() {
        view.close()
        navigator?.showStandardLogin(afterLoginAction, selectBottomNavigationItem)
    }

    override fun onErrorButtonOkClicked() {
        view.close()
        navigator?.onBiometricsError()
    }

    /**
     * skipAnimation defaults to the opposite of keepLoginScreen: no arguments gives keep false and
     * skip true. The only caller here passes true and true. Any other action type shows the share
     * dialog. The analytics event, the closes and showBonusMessages run even when afterLoginAction
     * is null.
     */
    private fun performAfterLoginAction(keepLoginScreen: Boolean = false, skipAnimation: Boolean = !keepLoginScreen) {
        afterLoginAction?.let {
            when (it) {
                is OpenDeposit -> navigator?.showDeposit()
                is ProcessDeepLink -> navigator?.processDeepLink()
                is LaunchGame -> {
                    navigator?.runGame(
                        LaunchGameParams(
                            gameId = it.gameInfo.id,
                            keepVisible = keepLoginScreen,
                            skipAnimation = skipAnimation,
                            analyticsParams = it.analyticParams ?: mapOf()
                        )
                    )
                }
                is MenuItemAction ->
                    navigator?.fireMenuAction(it.menuItemId)
                else -> navigator?.showShareDialog()
            }
        }
        val event = Events.just("touch_id_login")
        event.addField("screenName", "Home Screen")
        middleLayer.analytics.sendEvent(event)

        view.close()
        navigator?.closeLoginScreen(true)
        navigator?.showBonusMessages()
    }

    /**
     * LoggedIn does not navigate by itself. It passes the event to loginPopupsManager, and
     * navigation then comes from the popup flows subscribed below.
     */
    private fun processLoginEvent(event: LoginEvent) {
        when (event.loginState) {
            LoginState.Loading -> {
            }
            LoginState.LoggedIn -> {
                biometricsLogin.updateUserInfoString()
                loginPopupsManager.processLogin(event)
                // userId is null when playerInfoData is missing, and it is passed on as null.
                val userId = middleLayer.repository.userInfo.playerInfoData?.userId
                middleLayer.analytics.updateCustomerId(userId)
            }
            LoginState.Error -> {
                view.showError(event.data)
            }
            LoginState.ShowTermsAndConditions -> {
                view.showTermsAndConditions(event.data)
            }
            LoginState.NeedToResetPassword -> {
                // Only a LaunchGame action supplies game info to the password change screen; any
                // other action passes null.
                val launchGame = afterLoginAction as? LaunchGame
                navigator?.showChangePasswordScreen(launchGame?.gameInfo)
            }
            LoginState.LoggedOut -> view.close()
            LoginState.ForceUpdate -> navigator?.navigateToForceUpdateScreen()
            LoginState.GamStopSelfExcluded -> view.showError(event.data)
            else -> view.close()
        }
    }

    /**
     * The returned Job is kept and cancelled before the next subscription; otherwise the
     * collection runs until uiScope is cancelled.
     */
    private fun subscribeToLoginEvents(): Job =
        middleLayer.userService.loginEventFlow
            .onEach { processLoginEvent(it) }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)


    /**
     * Sets up two collectors. One runs a game picked from a popup. The other runs the after-login
     * action once the popups have been shown.
     */
    private fun subscribeToLoginPopupsEvents() {
        launchGameJob?.cancel()
        launchGameJob = loginPopupsManager.launchGameListener()
            .flowOn(Dispatchers.IO)
            .onEach {
                // The flag is set before view.close(), so isLaunchingGame already returns true
                // while the dialog closes.
                launchingGame = true
                view.close()
                // Copy of the pending game's analytic params, tagged with the popup's game source
                navigator?.runGame(
                    LaunchGameParams(gameId = it.first,
                        analyticsParams = with(((afterLoginAction as? LaunchGame)?.analyticParams?.toMutableMap() ?: mutableMapOf())) {
                            // toMutableMap copies the pending params. For example, {"a" to "1"}
                            // with a popup emitting (id, "x") gives {"a":"1","{game_source}":"x"},
                            // and the LaunchGame map is left unchanged.
                            this["{game_source}"] = it.second
                            this
                        })
                )
                // Called with no argument here, while performAfterLoginAction passes true.
                navigator?.closeLoginScreen()
            }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        loginPopupsShownJob?.cancel()
        // The filter drops false emissions, so only a report that the popups were shown gets
        // through.
        loginPopupsShownJob = middleLayer.userService.isLoginPopupsShown()
            .filter { it }
            .flowOn(Dispatchers.IO)
            .onEach {
                // The action runs only while the user is still logged in when the popups-shown
                // signal arrives.
                if (middleLayer.userService.getUserState().isLoggedIn) {
                    performAfterLoginAction(true, true)
                }
            }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
    }
}
