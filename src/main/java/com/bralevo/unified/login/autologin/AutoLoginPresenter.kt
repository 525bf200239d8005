/*
 * Runs an automatic sign-in screen. The setters store credentials, tokens, a game and navigation
 * targets, and they must be called before onCreate, which starts exactly one login call on the
 * user service when no state other than LoggedOut is held yet. onResume collects two flows in
 * uiScope. Login events update the model's state and drive navigation or the progress indicator. A
 * true login-popups flag finishes the flow in processLogin, which leaves the screen and then opens
 * a game, the cashier, a redirect URL, the landing page or the main screen.
 */
package com.bralevo.unified.login.autologin

import android.text.TextUtils
import com.bralevo.instrumentationtesting.InstrumentedTestingEvent
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.instrumentedtests.AutoTestManager
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.ui.BasePresenter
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

class AutoLoginPresenter(
    view: AutoLoginContract.View,
    navigator: AutoLoginContract.Navigator,
    private val middleLayer: MiddleLayer,
    val model: AutoLoginContract.ViewModel,
    private val loginPopupsManager: LoginPopupsManager,
    private val uiScope: CoroutineScope
) :
    BasePresenter<AutoLoginContract.View, AutoLoginContract.Navigator>(
        view,
        navigator
    ), AutoLoginContract.Presenter {
    private var username: String? = null
    private var password: String? = null
    private var temptoken: String? = null
    private var externalToken: String? = null
    /**
     * Never null: setTokens turns a null argument into an empty map, so every login call receives
     * a map.
     */
    private var customTokens = HashMap<String, String>()
    private var gameInfo: GameInfo? = null
    private var openCashier = false
    private var redirectUrl: String? = null
    /**
     * Set to true only in processLogin, when a game is about to run and the screen is not kept;
     * nothing in this class resets it.
     */
    private var isLaunchingGame = false
    private var stayOnPageAfterLogin = false
    /**
     * Both jobs are kept so onResume can cancel the previous collectors before starting new ones;
     * otherwise each resume would add duplicate handlers.
     */
    private var loginEventJob: Job? = null
    private var loginPopupsJob: Job? = null


    override fun setStayOnPageAfterLogin(stayOnPageAfterLogin: Boolean) {
        this.stayOnPageAfterLogin = stayOnPageAfterLogin
    }

    override fun setLoginData(username: String?, password: String?, temptoken: String?, externalToken: String?) {
        this.username = username
        this.password = password
        this.temptoken = temptoken
        this.externalToken = externalToken
    }

    override fun setTokens(tokens: HashMap<String, String>?) {
        customTokens = tokens ?: HashMap()
    }

    override fun setGameInfo(gameInfo: GameInfo?) {
        this.gameInfo = gameInfo
    }

    override fun setOpenCashier(openCashier: Boolean) {
        this.openCashier = openCashier
    }

    override fun setRedirectUrl(redirectUrl: String?) {
        this.redirectUrl = redirectUrl
    }

    override fun isLaunchingGame(): Boolean {
        return isLaunchingGame
    }

    /**
     * Accepting shows progress and waits for the next login event to move on; declining forces a
     * logout and closes the screen.
     */
    override fun acceptTermsAndConditions(accepted: Boolean) {
        val userService = middleLayer.userService
        if (accepted) {
            userService.acceptTermsAndConditions()
            view.setProgressIndicator(true)
        } else {
            userService.forceLogout()
            navigator?.closeCurrentScreen()
        }
    }

    override fun onCreate() {
        val userService = middleLayer.userService
        // Any other stored state means a login is already under way or finished, so no second call
        // is made.
        if (model.loginState == null || model.loginState === LoginState.LoggedOut) {
            // The first non-empty credential wins: password, then temp token, then external token,
            // and cookies when none is set. Example: password "" and temptoken "abc" gives
            // loginByTempToken. Every branch needs username to be non-null.
            if (!TextUtils.isEmpty(password)) {
                userService.login(username!!, password!!, customTokens)
            } else if (!TextUtils.isEmpty(temptoken)) {
                userService.loginByTempToken(username!!, temptoken!!, customTokens)
            } else if (!TextUtils.isEmpty(externalToken)) {
                userService.loginByExternalToken(username!!, externalToken!!, customTokens)
            } else {
                userService.loginWithCookies(username!!, customTokens)
            }
        }
    }

    override fun onResume() {
        val userService = middleLayer.userService
        loginEventJob?.cancel()
        // flowOn moves only the upstream to IO, so setLoginState runs in uiScope. catch sits after
        // onEach, so an exception thrown by the handler is also logged, and collection then ends.
        loginEventJob = userService.loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { event: LoginEvent -> setLoginState(event) }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)

        // Finish the login flow only once the login popups have been shown
        loginPopupsJob?.cancel()
        // Only true values pass the filter, and each one that reaches onEach runs processLogin.
        loginPopupsJob = userService.isLoginPopupsShown()
            .filter { isShown -> isShown }
            .flowOn(Dispatchers.IO)
            .onEach { processLogin() }
            .onCompletion { }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
    }

    /**
     * The state is stored before it is handled so that a later onCreate sees it. Error always
     * reopens login over the main screen; LoggedOut does so only when the popups manager asks for
     * it. Unlisted states are ignored.
     */
    private fun setLoginState(event: LoginEvent) {
        model.loginState = event.loginState
        when (event.loginState) {
            LoginState.LoggedIn -> {
                middleLayer.biometricsLogin.saveNativeLoginTimestampIfRequired()
                loginPopupsManager.processLogin(event)
            }
            LoginState.Loading -> view.setProgressIndicator(true)
            LoginState.Error -> {
                navigator?.goToMainScreen()
                navigator?.showLogin()
            }
            LoginState.LoggedOut -> {
                navigator?.goToMainScreen()
                if (loginPopupsManager.showLoginAfterLogout) {
                    navigator?.showLogin()
                }
            }
            LoginState.ShowTermsAndConditions -> view.showTermsAndConditions(event.data)
            LoginState.ForceUpdate -> navigator?.navigateToForceUpdateScreen()
            else -> {}
        }
    }

    /**
     * When stayOnPageAfterLogin is true, this only removes the screen, sends analytics and
     * dismisses the view.
     */
    private fun processLogin() {
        if (!stayOnPageAfterLogin) {
            if (gameInfo != null) {
                isLaunchingGame = true
            }
        }

        navigator?.removeAutoLoginScreen()

        if (!stayOnPageAfterLogin) {
            gameInfo?.let {
                navigator?.runGame(LaunchGameParams(it.id))
            }

            // The cashier takes precedence over a redirect URL. With neither set, a navigator that
            // is a BaseLoginContainer gets the landing page with the helper's current state, and
            // any other navigator goes to the main screen.
            if (openCashier) {
                navigator?.showDeposit()
            } else if (!redirectUrl.isNullOrEmpty()) {
                navigator?.navigateToRedirectUrl(redirectUrl!!)
            } else {
                if (navigator is BaseLoginContract.BaseLoginContainer) {
                    val navData = middleLayer.landingPageHelper.state
                    (navigator as BaseLoginContract.BaseLoginContainer).showLandingPage(navData)
                } else {
                    navigator?.goToMainScreen()
                }
            }

            AutoTestManager.pushTestingEvent(InstrumentedTestingEvent.LOGIN_PROCESS_FINISHED)
        }

        // Sent whether or not the screen stays; the username replaces the placeholder and may be
        // null.
        middleLayer.analytics.sendEvent(Events.just("autologin").withPlaceholder("{username}", username))

        view.dismiss()
    }
}
