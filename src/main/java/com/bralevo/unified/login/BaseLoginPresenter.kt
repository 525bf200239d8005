/*
 * Drives a login screen from the user service's login events. Each event goes through
 * setLoginState, which moves the progress indicator, shows errors or dialogs, or navigates. On
 * each start, collectors for those events and for the login popups are launched in uiScope and
 * kept in startedJobs. On stop, while not logged in, a collector in the background scope only
 * records that events arrived, so the next start replays the latest one before subscribing again.
 * Once popups are shown, the screen closes and onDestroy runs the menu exit action instead of
 * stopping the login.
 */
package com.bralevo.unified.login

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.login.biometrics.BiometricsHelper
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.login.weblogin.WebLoginModel
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.CompositeJob
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.getNewIoScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The navigator may be null, and every navigation call is then skipped, while view calls always
 * run.
 */
open class BaseLoginPresenter<V : BaseLoginContract.View, N : BaseLoginContract.Navigator, M : BaseLoginContract.Model>(
    protected open val middleLayer: MiddleLayer,
    protected open var biometricsHelper: BiometricsHelper,
    view: V,
    navigator: N?,
    protected open val model: M,
    protected open val loginPopupsManager: LoginPopupsManager,
    val selectBottomNavigationItem: Boolean,
    open val uiScope: CoroutineScope

) : HeaderPresenter<V, N>(view, navigator), BaseLoginContract.Presenter {

    companion object {
        const val EMPTY_EXTERNAL_TOKEN = ""
    }

    /**
     * onStart calls cancelChildren on it to end the collector onStop launched, and onDestroy
     * cancels the scope itself.
     */
    private val backgroundScope = getNewIoScope()
    /**
     * Set once login popups are shown, and it picks which branch onDestroy takes.
     */
    private var isFinishingAfterLogin = false

    /**
     * Set when a login popup launches a game and never reset in this class; isLaunchingGame
     * reports it.
     */
    private var launchingGame: Boolean = false
    /**
     * Written by setLoginState before it dispatches on the state; onStop reads it to decide
     * whether to watch for events while stopped.
     */
    var loginState: LoginState = LoginState.LoggedOut

    /**
     * Set while the change-password screen that this login led to is open over it: that screen shows its success
     * message and hands the login to the popups once it is read. A login from this screen clears it.
     */
    private var passwordChangeOnTop = false

    /** The collectors in uiScope from the last start; the next start replaces them. */
    private val startedJobs = CompositeJob()

    init {
        // Runs at construction, so the helper holds this presenter before the first onStart.
        biometricsHelper.injectNavigator(this)
    }

    override fun isLaunchingGame() = launchingGame

    override fun onStart() {
        middleLayer.baseLoginStarted = true
        // Emptied before any collector is added, so after this start it holds only the jobs
        // launched below.
        startedJobs.clear()
        subscribeToLoginPopupsEvents()
        biometricsHelper.onStart()
        // Ends the stopped-state collector before the pending flag is read and cleared below.
        backgroundScope.cancelChildren()
        if (hasPendingEvents) {
            hasPendingEvents = false
            // Only the latest event is replayed, however many arrived while stopped. For example,
            // if Loading and then Error arrive, only Error is replayed: the progress indicator
            // goes off and the error shows.
            setLoginState(middleLayer.userService.latestLoginEvent)
        }
        subscribeToLoginEvents()
    }

    override fun closeLogin() {
        navigator?.closeLoginScreen()
    }

    override fun registrationButtonClicked() {
        navigator?.showRegistration(model.currentGame)
    }

    override fun forgotPasswordButtonClicked(userName: String) {
        navigator?.showForgotPasswordScreen(model.currentGame, userName)
    }

    override fun doLogin(userName: String, password: String, customTokens: Map<String, String>) {
        passwordChangeOnTop = false
        middleLayer.userService.login(userName, password, customTokens)
    }

    private fun subscribeToLoginPopupsEvents() {
        startedJobs += loginPopupsManager
            .launchGameListener()
            .flowOn(Dispatchers.IO)
            .onEach {
                // Set before runGame, so isLaunchingGame already reports true while the game
                // starts and the screen closes.
                launchingGame = true
                // The game a login popup hands on (the broken game to resume) starts for real,
                // tagged with the popup as its source, as the biometric login's presenter starts it.
                navigator?.runGame(LaunchGameParams(gameId = it.first, isRealMode = true,
                    analyticsParams = mapOf("{game_source}" to it.second)))
                closeLogin()
            }
            .onCompletion { }
            .catch {
                Logger.error(this::class.java, it)
            }
            .launchIn(uiScope)

        startedJobs += middleLayer.userService.isLoginPopupsShown()
            .filter { it }
            .flowOn(Dispatchers.IO)
            .onEach {
                // Only true values pass the filter, so once set this flag stays set; the screen
                // then closes, unless it is meant to stay open, and onDestroy runs the exit action
                // instead of stopping the login.
                isFinishingAfterLogin = true
                if (!model.stayOnPageAfterLogin()) closeLogin()
            }
            .onCompletion { }
            .catch {
                Logger.error(this::class.java, it)
            }
            .launchIn(uiScope)
    }

    fun setLoginState(event: LoginEvent) {
        Logger.debug(this::class.java.simpleName, "Entered login state ${event.loginState}")
        loginState = event.loginState
        when (loginState) {
            LoginState.Loading -> {
                // Turns progress on only; a later event's state decides when it goes off.
                view.setProgressIndicator(true)
            }
            LoginState.LoggedIn -> {
                handleLoggedInState(event)
            }
            LoginState.Error -> {
                view.setProgressIndicator(false)
                view.showError(event.data)
            }
            LoginState.ShowTermsAndConditions -> {
                view.showTermsAndConditions(event.data)
            }
            LoginState.ForgotPasswordSuccessResponse -> {
                view.setProgressIndicator(false)
                // Makes onLoginProcessed skip the popups for the next LoggedIn while the password
                // screen is open.
                passwordChangeOnTop = true
            }
            LoginState.NeedToResetPassword -> {
                view.setProgressIndicator(false)
                passwordChangeOnTop = true
                navigator?.showChangePasswordScreen(model.currentGame)
            }
            LoginState.LoggedOut -> {
                // An exact string compare: only this data value closes the screen with true, and
                // any other value closes it with false.
                if (event.data == "login_canceled") {
                    navigator?.closeLoginScreen(true)
                } else {
                    navigator?.closeLoginScreen(false)
                }
            }
            LoginState.Cancel -> {
                view.setProgressIndicator(false)
            }
            LoginState.NameVerificationFail -> {
                view.setProgressIndicator(false)
                view.showNameVerificationFailDialog()
            }
            LoginState.ForceUpdate -> {
                navigator?.navigateToForceUpdateScreen()
            }
            LoginState.GamStopSelfExcluded -> {
                view.setProgressIndicator(false)
                view.showGamStopSelfExcludedDialog(event.data)
                view.clearPassword()
            }
            else -> {
            }
        }
    }

    protected fun handleLoggedInState(event: LoginEvent) {
        val loginCredentials = middleLayer.repository.userInfo.loginCredentials
        val loginName = loginCredentials.loginName
        val password = loginCredentials.password
        val currentModel = model
        // The local copy of the open model property lets the `is` check smart-cast it to read
        // isLoginWithCookies.
        val isLoginWithCookies = currentModel is WebLoginModel && currentModel.isLoginWithCookies
        // A cookie login ignores the stored external token, so only the cookie flag sends it to
        // the second branch below.
        val externalAccessToken = if (isLoginWithCookies) "" else loginCredentials.externalToken
        val umsAuthToken = loginCredentials.umsAuthToken

        // The login name is stored under both settings, whatever way the user logged in.
        middleLayer.settings.savedUserName = loginName
        middleLayer.settings.cookieUserName = loginName

        if (model.stayOnPageAfterLogin()) {
            view.setProgressIndicator(false)
        }
        // Both branches process the login, and only the second also sets the indicator. With a
        // blank password and blank tokens and no cookie login, the indicator stays as it was.
        // Otherwise stayOnPage false turns it on, and stayOnPage true leaves it off after the step
        // above.
        if (password.isBlank() && externalAccessToken.isBlank() && umsAuthToken.isBlank() && !isLoginWithCookies) {
            onLoginProcessed(event)
        } else {
            onLoginProcessed(event)
            view.setProgressIndicator(!model.stayOnPageAfterLogin())
        }
    }

    override fun acceptTermsAndConditions(accepted: Boolean) {
        val userService = middleLayer.userService
        if (accepted) {
            userService.acceptTermsAndConditions()
            // Progress stays on after accepting; the user service's next login event decides what
            // follows.
            view.setProgressIndicator(true)
        } else {
            // Declining calls forceLogout and turns progress off instead of continuing the login.
            userService.forceLogout()
            view.setProgressIndicator(false)
        }
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun lockBackButton(isLocked: Boolean) {
        navigator?.lockBackButton(isLocked)
    }

    override fun onDestroy() {
        // Cancels the whole scope, so a collector onStop launched stops for good.
        backgroundScope.cancel()
        hasPendingEvents = false
        if (isFinishingAfterLogin) {
            // Reached only after popups were shown; any other destroy stops the login still in
            // progress.
            makeExitAction()
        } else {
            middleLayer.userService.stopLogin()
        }
    }

    /**
     * Home and OpenCashier navigate and return, skipping fireMenuAction. OpenUrl, any other action
     * and a null action fall through to fireMenuAction, which runs only when itemStyle is not
     * null. For example, OpenUrl with a style shows the page and then also fires that menu action.
     */
    private fun makeExitAction() {
        val itemStyle = model.menuItemStyle
        model.action?.let { action ->
            when (action) {
                ActionType.Home -> {
                    navigator?.startMainScreen()
                    return
                }
                ActionType.OpenCashier -> {
                    navigator?.showDeposit()
                    return
                }

                ActionType.OpenUrl -> {
                    navigator?.showExternalPageNavigationStrategy(itemStyle)
                }

                else -> {
                }
            }
        }
        itemStyle?.let { navigator?.fireMenuAction(it) }
    }

    override fun onLoginProcessed(loginEvent: LoginEvent) {
        // Runs for every processed login, even when the popups are skipped.
        middleLayer.biometricsLogin.saveNativeLoginTimestampIfRequired()
        // While a password change flow opened from here is on top, the popups are not started from
        // this screen.
        if (!passwordChangeOnTop) loginPopupsManager.processLogin(loginEvent)
    }

    /**
     * Set by the stopped-state collector, cleared by the replay on start and by onDestroy, read on
     * start to decide whether to replay the latest login event.
     */
    protected var hasPendingEvents = false

    override fun subscribeToLoginEvents() {
        // Every event, including one just replayed in onStart, goes through setLoginState on
        // uiScope.
        startedJobs += middleLayer.userService.loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { event ->
                setLoginState(event)
            }
            .onCompletion { }
            .catch {
                Logger.error(this::class.java, it)
            }
            .launchIn(scope = uiScope)
    }

    override fun onStop() {
        middleLayer.baseLoginStarted = false

        // Once logged in, no stopped-state collector starts, so the next start replays nothing.
        if (loginState != LoginState.LoggedIn) {
            // Remember that events arrived while stopped so they are replayed on the next start
            middleLayer.userService.loginEventFlow
                .flowOn(Dispatchers.IO)
                .onEach {
                    // Only the fact that an event arrived is kept; the event itself is not stored,
                    // and onStart reads the user service's latest event instead.
                    hasPendingEvents = true
                }
                .onCompletion { }
                .catch {
                    Logger.error(this::class.java, it)
                }
                .launchIn(scope = backgroundScope)
        }
    }
}
