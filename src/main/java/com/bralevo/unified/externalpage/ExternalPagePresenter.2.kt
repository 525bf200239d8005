/*
 * Runs an external web page screen. Commands that the page's scripts send are routed to handlers,
 * login, connection and user-state changes are observed, and each URL is either loaded,
 * intercepted or handed to the browser. Page commands reach the handlers listed in
 * externalPageHtcmdsHandler, which is registered in onCreate and unregistered in onDestroy. Most
 * handlers start a suspending helper in uiScope instead of working inline. Login events are
 * collected by a job that exists only from onResume until onPause or a successful login, and
 * isViewResumed decides whether error dialogs are shown at once.
 */
package com.bralevo.unified.externalpage

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.htcmd.ExternalPageHtcmdGoHomeHandler
import com.bralevo.htcmd.ExternalPageHtcmdHandler
import com.bralevo.htcmd.ExternalPageHtcmdsHandlerImpl
import com.bralevo.htcmd.HtcmdOpenDepositHandler
import com.bralevo.htcmd.LoginCheck
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.krise.SuiteHelper
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.commons.webkit.HtcmdListenerRegistrar
import com.bralevo.unified.commons.webkit.HtcmdMessage
import com.bralevo.unified.commons.webkit.HtcmdMitIdAuthHandler
import com.bralevo.unified.header.BaseHeaderPresenter
import com.bralevo.unified.login.LoginFragmentFactory
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.cancelSafely
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The view and navigator are held by the base header presenter. Methods reach them through it and
 * assert them non-null with !!, so these methods throw if either is missing when called.
 */
class ExternalPagePresenter(
    view: ExternalPageContract.View,
    navigator: ExternalPageContract.Navigator,
    private val model: ExternalPageContract.Model,
    private val loginPopupsManager: LoginPopupsManager,
    private val middleLayer: MiddleLayer,
    private val uiScope: LifecycleCoroutineScope,
    registrar: HtcmdListenerRegistrar,
    context: Context
) : BaseHeaderPresenter<ExternalPageContract.View, ExternalPageContract.Navigator>(
    view,
    navigator
), ExternalPageContract.Presenter, LoginCheck {

    /**
     * Treats login and loginsuccess the same way: both go to onLogin, which either runs the login
     * now or stores the command for later.
     */
    private val loginHandler: HtcmdCommandEventHandler =
        object : HtcmdCommandEventHandler(listOf("login", "loginsuccess")) {
            override fun onCommand(command: Htcmd) {
                onLogin(command)
            }
        }
    private val openLoginHandler: HtcmdCommandEventHandler = OpenLoginHandler(navigator)
    /**
     * This licensee setting and the next one are read once, when the presenter is built, so a
     * later config change does not affect this screen.
     */
    private val showLoadingScreenOnLoading: Boolean =
        middleLayer.repository.configs.licenseeSettings.isShowLoadingOnExternalWebPages
    /**
     * Together with showLoadingScreenOnLoading, this decides in onPageStarted whether the progress
     * view is shown or hidden.
     */
    private val skipLoadingOnPageStart: Boolean =
        middleLayer.repository.configs.licenseeSettings.isSkipLoadingOnExternalPageStart
    /**
     * Error callback for initUrlExecute. It marks that a response arrived even though it failed,
     * then maps the failure to a retry dialog through handleError.
     */
    private val onError = { e: Throwable ->
        hasResponse = true
        handleError(e, view!!)
    }
    /**
     * Maps the two deposit commands to analytics event names, comparing case-insensitively. For
     * example, the action MADEFIRSTDEPOSIT sends first_deposit_successful. The amount and currency
     * placeholders are filled with empty text.
     */
    private val depositHandler: HtcmdCommandEventHandler =
        object : HtcmdCommandEventHandler(listOf("madeDeposit", "madeFirstDeposit")) {
            override fun onCommand(command: Htcmd) {
                var event: AnalyticsEvent? = null
                if ("madeFirstDeposit".equals(command.action, ignoreCase = true)) {
                    event = Events.just("first_deposit_successful")
                } else if ("madeDeposit".equals(command.action, ignoreCase = true)) {
                    event = Events.just("deposit_successful")
                }
                // The event stays null only when the action matches neither name, and then nothing
                // is sent.
                if (event != null) {
                    middleLayer.analytics.sendEvent(
                        event.withPlaceholder("{amount}", "")
                            .withPlaceholder("{currency}", "")
                    )
                }
            }
        }

    private val launchAppHandler: HtcmdCommandEventHandler = LaunchAppHandler(navigator)
    private val openWebPageHandler: HtcmdCommandEventHandler =
        object : HtcmdCommandEventHandler("openWebPage") {
            override fun onCommand(command: Htcmd) {
                // A command without a url is ignored. Opening the page runs asynchronously in
                // uiScope.
                val url = command["url"] ?: return
                uiScope.launch {
                    openWebPageExecute(
                        this,
                        view!!,
                        view,
                        this@ExternalPagePresenter,
                        url
                    )
                }
            }
        }
    private val openUrlInBrowserHander: HtcmdCommandEventHandler =
        object : HtcmdCommandEventHandler("OpenUrlInBrowser") {
            override fun onCommand(command: Htcmd) {
                val url = command["url"] ?: return
                uiScope.launch {
                    openUrlInBrowserExecute(
                        this,
                        view!!, navigator!!, this@ExternalPagePresenter,
                        url
                    )
                }
            }
        }
    private val bingoHandler: HtcmdCommandEventHandler = BingoHandler(navigator)
    private val userConsentHandler: HtcmdCommandEventHandler =
        object : HtcmdCommandEventHandler("userConsent") {
            override fun onCommand(command: Htcmd) {
                // Tracking is enabled only when allowToTrack parses as the integer 1. A missing
                // value, "0", "true" or "1.0" all give false. Analytics and the stored setting
                // always get the same flag.
                var allowTracking = false
                val allowToTrack = command["allowToTrack"]
                if (allowToTrack != null) {
                    val allow = allowToTrack.toIntOrNull() ?: 0
                    allowTracking = allow == 1
                }
                middleLayer.analytics.setEnabled(allowTracking)
                middleLayer.settings.setAllowTrackingActivity(allowTracking)
            }
        }
    private val openSportsPageHandler: HtcmdCommandEventHandler =
        object : HtcmdCommandEventHandler("openSportsPage") {
            override fun onCommand(command: Htcmd) {
                // The sports page command reads the pageUrl key, not url as the other open
                // commands do.
                val externalUrl =
                    command["pageUrl"] ?: return
                uiScope.launch {
                    openSportsPageExecute(
                        this,
                        navigator!!, this@ExternalPagePresenter,
                        externalUrl
                    )
                }
            }
        }
    private val logOutHandler: HtcmdCommandEventHandler =
        object : HtcmdCommandEventHandler("logout") {

            override fun onCommand(command: Htcmd) {
                // Page logout commands are dropped while a reconnection re-login or an IP-change
                // re-login is running, or while initUrlProcessingByReLogin is set, so a logout
                // from the page cannot end the session during re-login.
                if (middleLayer.reconnectionManager.isTryReLogin || middleLayer.reconnectionManager!!.isIPChangeReLoginProcessing || initUrlProcessingByReLogin) {
                    return
                }
                uiScope.launch { logOutExecute(this, navigator!!, this@ExternalPagePresenter) }
            }
        }

    /**
     * Central dispatcher for page commands. It receives the handler list below and uses
     * onHtcmdMessage as its message callback. It is registered in onCreate and unregistered in
     * onDestroy, and its doLogin is what onLogin and loginIfNeeded call to run a login.
     */
    private val externalPageHtcmdsHandler: ExternalPageHtcmdHandler =
        ExternalPageHtcmdsHandlerImpl(
            middleLayer,
            navigator!!,
            view!!, view,
            model,
            view,
            uiScope,
            view,
            { message: HtcmdMessage -> onHtcmdMessage(message) },
            registrar,
            context,
            this,
            "web_page",
            listOf(
                ExternalPageHtcmdGoHomeHandler(
                    navigator, this
                ),
                HtcmdMitIdAuthHandler { js: String -> view.executeJs(js) },
                HtcmdOpenDepositHandler(navigator),
                loginHandler,
                openLoginHandler,
                depositHandler,
                launchAppHandler,
                openWebPageHandler,
                openSportsPageHandler,
                bingoHandler,
                userConsentHandler,
                openUrlInBrowserHander,
                logOutHandler,
                object : HtcmdCommandEventHandler("webpage") {
                    override fun onCommand(command: Htcmd) {
                        // Handles the webpage command with the same url check as openWebPage, but
                        // hands off to webPageExecute.
                        val url = command["url"] ?: return
                        uiScope.launch {
                            webPageExecute(
                                this,
                                view, navigator, this@ExternalPagePresenter,
                                url
                            )
                        }
                    }
                }
            )
        )
    private var lastLoginState: Boolean? = null
    /**
     * Read in this class only by the logout handler. While it is true, page logout commands are
     * ignored.
     */
    private var initUrlProcessingByReLogin = false
    /**
     * Set to true when a URL result or an error arrives. It is reset by a retry, or when an error
     * or timeout happens while the view is paused.
     */
    private var hasResponse = false
    /**
     * True between onResume and onPause. Retry dialogs are shown only while it is true.
     */
    private var isViewResumed = false
    /**
     * The login event collector. subscribeToLoginEvents reuses it while it is active.
     */
    private var loginEventJob: Job? = null

    /**
     * Turns a login event into UI. LoggedIn cancels the login collector before the popups are
     * processed, so no further events are collected for this login. It then reloads the page
     * unless the model asks to stay on it. Error sends the user to the main screen and opens
     * login, and any state not listed is ignored.
     */
    internal fun setLoginState(loginEvent: LoginEvent) {
        Logger.d(TAG, "setLoginState: $loginEvent")
        when (loginEvent.loginState) {
            // The progress view on Loading appears only when the licensee enables loading screens
            // on external pages.
            LoginState.Loading -> if (showLoadingScreenOnLoading) {
                view!!.showProgressView()
            }
            LoginState.LoggedIn -> {
                middleLayer.biometricsLogin.saveNativeLoginTimestampIfRequired()
                unsubscribeFromLoginEvents()
                loginPopupsManager.processLogin(loginEvent)
                if (!model.stayOnPageAfterLogin()) {
                    view!!.reload()
                }
            }
            LoginState.Error -> {
                navigator!!.goToMainScreen()
                navigator!!.showLogin()
            }
            LoginState.ShowTermsAndConditions -> {
                view!!.hideProgressView()
                view.showTermsAndConditions(loginEvent.data)
            }
            LoginState.LoggedOut -> navigator!!.goToMainScreen()
            LoginState.ForceUpdate -> navigator!!.navigateToForceUpdateScreen()
            else -> {}
        }
    }

    /**
     * Only messages with classId 6 are handled. They update the analytics customer id and send
     * on_sign_up, then either close the screen or log the new user in. The login stays on the page
     * or goes through the auto-login screen, depending on isStayOnPage.
     */
    private fun onHtcmdMessage(message: HtcmdMessage) {
        when (message.classId) {
            6L -> {
                middleLayer.analytics.updateCustomerId(message.customerID)
                middleLayer.analytics.sendEvent(
                    Events.just("on_sign_up")
                        .withPlaceholder("{username}", message.username)
                )

                //Clear all cookies in case of autologin is disabled
                if (!middleLayer.repository.configs.licenseeSettings.isAutoLoginEnabled) {
                    // The early return skips both login paths below, so the user is never logged
                    // in automatically here when auto-login is off.
                    middleLayer.cookies.clear()
                    navigator!!.enqueueClosingCurrentScreen()
                    return
                }
                //after successful registration try to login automatically
                if (message.isStayOnPage) {
                    model.stayOnPageAfterLogin(true)
                    // The collector is started before login is called, so the events of this login
                    // are collected even while a previous job was cancelled.
                    subscribeToLoginEvents()
                    middleLayer.userService!!.login(
                        message.username,
                        message.password,
                        HashMap()
                    )
                } else {
                    model.stayOnPageAfterLogin(false)
                    // The current game travels to the auto-login screen under EXTRA_GAME_INFO. The
                    // two other text arguments are passed as empty strings.
                    val args = Bundle()
                    args.putParcelable(
                        "EXTRA_GAME_INFO",
                        model.currentGame
                    )
                    navigator!!.showAutoLogin(
                        message.username,
                        message.password,
                        "",
                        "",
                        args
                    )
                }
            }
        }
    }

    /**
     * A call while loginEventJob is still active keeps that job, so only a single collector stays
     * active and no event is missed while a new one subscribes.
     */
    private fun subscribeToLoginEvents() {
        if (loginEventJob?.isActive == true) return
        // flowOn moves only the upstream flow to IO. The onEach, onCompletion and catch steps run
        // in uiScope. Because catch comes after onCompletion, completeLoginEvents still sees the
        // failure before it is logged.
        loginEventJob = middleLayer.userService!!.loginEventFlow
            .flowOn(Dispatchers.IO)
            .onEach { loginEvent: LoginEvent -> collectLoginEvent(loginEvent, this) }
            .onCompletion { completeLoginEvents(it) }
            .catch { logLoginEventsError(it, Logger) }
            .launchIn(uiScope)
    }

    /**
     * Accepting shows progress (when loading screens are enabled) and lets the user service go on
     * with the login. Declining hides progress, queues the screen to close and forces a logout.
     */
    override fun acceptTermsAndConditions(isAccepted: Boolean) {
        if (isAccepted) {
            if (showLoadingScreenOnLoading) {
                view!!.showProgressView()
            }
            middleLayer.userService!!.acceptTermsAndConditions()
        } else {
            view!!.hideProgressView()
            navigator!!.enqueueClosingCurrentScreen()
            middleLayer.userService!!.forceLogout()
        }
    }

    override fun backButtonClicked() {
        // navigate to the stored back url, if there is one
        val backUrl = model.backUrl
        if (TextUtils.isEmpty(backUrl)) {
            // A pending login command takes priority over normal back navigation. The base
            // behaviour runs only when there is none.
            if (!loginIfNeeded()) {
                super.backButtonClicked()
            }
        } else {
            // The back URL is used once: it is cleared before loading, so the next back press
            // falls through to a pending login or the base behaviour.
            model.backUrl = null
            view!!.loadUrl(backUrl)
        }
    }

    /**
     * URL-decodes a non-blank value as UTF-8, so "%2Flobby%3Fa%3D1" becomes "/lobby?a=1". It then
     * passes the result, together with the URL currently shown, to Utils.handleRelativeUrl. Null
     * or blank input is returned unchanged, without touching the view.
     */
    fun decodeUrl(url: String?): String? {
        var result = url
        if (!result.isNullOrBlank()) {
            try {
                result = URLDecoder.decode(result, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // It will never happen
            }
            result = Utils.handleRelativeUrl(result, view!!.shownUrl)
        }
        return result
    }

    /**
     * When the view is not resumed, the action is dropped, not queued, and hasResponse is cleared
     * instead.
     */
    fun doIfViewResumedOrReset(action: () -> Unit) {
        if (isViewResumed) {
            action()
        } else {
            hasResponse = false
        }
    }

    override fun facebookRegistration(activity: Activity) {
        // Switches to the activity's UI thread before touching the view. Progress is shown before
        // the registration coroutine starts.
        activity.runOnUiThread {
            view!!.showProgressView()
            uiScope.launch {
                facebookRegistrationExecute(
                    this,
                    view!!, this@ExternalPagePresenter, view, activity
                )
            }
        }
    }

    /**
     * Only GetUrls failures are handled. No connection and URL-not-available show their own retry
     * messages, and every other GetUrls error shows the generic can't-open dialog through
     * onWebViewError. Any other Throwable is ignored. The dialogs go to the view passed in, not
     * the base property.
     */
    fun handleError(e: Throwable, view: ExternalPageContract.View) {
        if (e is GetUrls.GetUrlsException) {
            val error = e.error
            if (error == GetUrls.Error.NO_CONNECTION) {
                doIfViewResumedOrReset {
                    view.showRetryDialog(
                        I18N.get("LOBBY_NO_INTERNET_MESSAGE"),
                        2
                    )
                }
            } else if (error == GetUrls.Error.URL_NOT_AVAILABLE) {
                doIfViewResumedOrReset {
                    view.showRetryDialog(
                        I18N.get("LOBBY_URL_NOT_AVAILABLE_MESSAGE"),
                        4
                    )
                }
            } else {
                onWebViewError()
            }
        }
    }

    override fun headerClicked() {
        view!!.scrollContentUp()
    }

    fun initUrl(isRefresh: Boolean = false) {
        // Hides any retry dialog left from an earlier failure, then resolves the page URL in a
        // coroutine. Failures come back through onError.
        view!!.hideRetryDialog()
        uiScope.launch {
            initUrlExecute(
                onError,
                this,
                view!!, this@ExternalPagePresenter, isRefresh,
                this@ExternalPagePresenter, isRefresh
            )
        }
    }

    override val isBackUrlEmpty: Boolean
        get() = TextUtils.isEmpty(model.backUrl)

    /**
     * True when the URL has an openIn query parameter equal to browser in any case, such as
     * openIn=Browser. A URL without that parameter gives false.
     */
    fun isOpenInBrowser(url: String?): Boolean {
        val uri = Uri.parse(url)
        return if (uri != null) {
            val openInParam = uri.getQueryParameter("openIn")
            BROWSER.equals(openInParam, ignoreCase = true)
        } else {
            false
        }
    }

    /**
     * Replays a login command that onLogin stored, if there is one, and reports whether it did.
     */
    override fun loginIfNeeded(): Boolean {
        val loginNeeded = model.lastLoginCommand() != null
        if (loginNeeded) {
            externalPageHtcmdsHandler.doLogin(model.lastLoginCommand()!!)
        }
        return loginNeeded
    }

    override fun onAutoLoginFinished() {
        processLogin()
    }

    override fun onBackNavigation() {
        view!!.goBackNavigation()
    }

    override fun onCloseClicked() {
        navigator!!.enqueueClosingCurrentScreen()
    }

    override fun onCloseKRiseScreen() {
        // Sends map_closed when the last visited suite page was gamesuitemap and shop_closed for
        // any other recorded page. When no page was recorded it sends nothing. It then closes the
        // screen.
        if (SuiteHelper.lastVisitedPage != null) {
            middleLayer.analytics.sendEvent(
                Events.just(if (SuiteHelper.lastVisitedPage == "gamesuitemap") "map_closed" else "shop_closed")
            )
        }
        onCloseClicked()
    }

    override fun onCreate() {
        // The connection flow and the logged-in flow are launched once the lifecycle first reaches
        // resumed. Their jobs live in uiScope, not in the launchWhenResumed block.
        uiScope.launchWhenResumed {
            middleLayer.reconnectionManager.observeConnection()
                .flowOn(Dispatchers.IO)
                .onEach { reconnection: Pair<Boolean, Boolean> ->
                    collectReconnection(
                        reconnection,
                        this@ExternalPagePresenter
                    )
                }
                .onCompletion { completeReconnection(it) }
                .catch { logReconnectionError(it, Logger) }
                .launchIn(uiScope)
            // Only changes pass through distinctUntilChanged: logged-in values true, true, false
            // reach collectUserState as true, then false.
            middleLayer.userService!!.userStateFlow
                .map { userState -> userState.isLoggedIn }
                .distinctUntilChanged()
                .flowOn(Dispatchers.IO)
                .onEach { isLoggedIn: Boolean ->
                    collectUserState(
                        isLoggedIn,
                        this@ExternalPagePresenter
                    )
                }
                .onCompletion { completeUserState(it) }
                .catch { logUserStateError(it, Logger) }
                .launchIn(uiScope)
        }
        // The command handler is registered at once, not when the lifecycle reaches resumed, so
        // page commands are handled even before the flows above start.
        externalPageHtcmdsHandler.register()
    }

    override fun onDestroy() {
        externalPageHtcmdsHandler.unregister()
    }

    override fun onDownloadStarted(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        navigator!!.openUrlInBrowser(url)
    }

    override fun onForwardNavigation() {
        view!!.goForward()
    }

    /**
     * Stores the decoded backUrl on the model in every case, even when it is null. The login then
     * runs at once only when there is no backUrl and the page did not ask to stay. Otherwise the
     * command is saved for loginIfNeeded to replay when back is pressed.
     */
    fun onLogin(command: Htcmd) {
        val backUrl = decodeUrl(command["backUrl"])
        model.backUrl = backUrl
        // needAutoLogin is false only when stayOnPage is 1, as text or as a JSON number (1.0); a
        // missing, blank or non-numeric value (for example "yes") means the login runs now, unless
        // a backUrl was given.
        val needAutoLogin = !command.isStayOnPage
        // For example, a backUrl with stayOnPage missing still stores the command and does not log
        // in now.
        if (!backUrl.isNullOrEmpty() || !needAutoLogin) {
            model.storeLastLoginCommand(command)
        } else {
            externalPageHtcmdsHandler.doLogin(command)
        }
    }

    override fun onOkClicked() {
        view!!.hideProgressView()
    }

    override fun onOpenUrlInNewWindow(url: String) {
        navigator!!.openUrlInBrowser(url)
    }

    /**
     * Injects the analytics script for the current urlId, wrapped in a function that is called at
     * once. A null urlId is looked up as empty text, and empty data runs nothing.
     */
    override fun onPageFinished() {
        view!!.hideProgressView()
        val dataToInject = middleLayer.analytics.getSpecificDataToInjectToWebView(
            model.urlId ?: ""
        )
        if (dataToInject.isNotEmpty()) {
            view!!.executeJs("javascript:(function() { $dataToInject })()")
        }
    }

    override fun onPageStarted(url: String) {
        // Progress is shown only when loading screens are on and not skipped at page start.
        // Otherwise any progress view is hidden, so with skip on the page starts without progress.
        if (showLoadingScreenOnLoading && !skipLoadingOnPageStart) {
            view!!.showProgressView()
        } else {
            view!!.hideProgressView()
        }
    }

    override fun onPageTimeout() {
        // Stops the load and shows the retry dialog only while resumed. When loading screens are
        // enabled, the progress view is shown behind the dialog.
        doIfViewResumedOrReset {
            view!!.stopLoading()
            if (showLoadingScreenOnLoading) {
                view.showProgressView()
            }
            view.showRetryDialog(
                I18N.get("LOBBY_EXTERNAL_PAGE_CANT_OPEN_PAGE"),
                1
            )
        }
    }

    override fun onPause() {
        // Leaving the foreground stops login event collection, and onResume starts it again.
        isViewResumed = false
        unsubscribeFromLoginEvents()
    }

    /**
     * When the model or the URL's openIn parameter asks for the browser, the screen is queued to
     * close and the URL opens in the browser. Otherwise the URL is loaded, and progress is hidden
     * if loadUrl returns false.
     */
    fun onResult(url: String, isRefresh: Boolean) {
        hasResponse = true
        if (model.openInExternalBrowser() || isOpenInBrowser(url)) {
            navigator?.enqueueClosingCurrentScreen()
            navigator?.openUrlInBrowser(url)
        } else if (!view!!.loadUrl(url, isRefresh)) {
            view!!.hideProgressView()
        }
    }

    override fun onResume() {
        isViewResumed = true
        subscribeToLoginEvents()
    }

    override fun onRetryClicked() {
        // Clears hasResponse before starting URL resolution again through initUrl.
        if (showLoadingScreenOnLoading) {
            view!!.showProgressView()
        }
        hasResponse = false
        initUrl()
    }

    override fun onWebViewError() {
        doIfViewResumedOrReset {
            view!!.showRetryDialog(
                I18N.get("LOBBY_EXTERNAL_PAGE_CANT_OPEN_PAGE"),
                1
            )
        }
    }

    override fun openBingoRoom(gameCode: String, analyticsParams: Map<String, String>) {
        // The screen is queued to close before the bingo game built from the code is launched.
        val game = LobbyGameInfo.createBingoGame(gameCode)
        onCloseClicked()
        navigator?.runGameWithParams(
            LaunchGameParams(
                gameId = game.id,
                lobbyGameInfo = game,
                analyticsParams = analyticsParams
            )
        )
    }

    /**
     * Unknown game ids do nothing. When logged-out demo play is off and the user is not logged in,
     * standard login opens with the game as the after-login action. Otherwise the game runs, in
     * real mode only if the suite mode is exactly "real". The close is queued first in both cases.
     */
    override fun openGame(gameId: String, analyticsParams: Map<String, String>) {
        middleLayer.gamesRepository.getGame(gameId)?.let { lobbyGame ->
            onCloseClicked()
            if (!middleLayer.repository.configs.licenseeSettings.demoMode.isLoggedOutEnabled && !middleLayer.userService!!.userState.isLoggedIn) {
                navigator!!.showStandardLogin(
                    LoginFragmentFactory.buildAfterLoginAction(
                        null,
                        lobbyGame,
                        null,
                        analyticsParams
                    )
                )
            } else {
                val isRealMode = "real" == SuiteHelper.mode
                navigator?.runGameWithParams(
                    LaunchGameParams(
                        gameId = gameId,
                        isRealMode = isRealMode,
                        analyticsParams = analyticsParams
                    )
                )
            }
        }
    }

    /**
     * Called when auto-login finishes. Depending on the model's stay-on-page flag, it either hides
     * progress and keeps the page or closes the screen.
     */
    fun processLogin() {
        if (model.stayOnPageAfterLogin()) {
            view!!.hideProgressView()
        } else {
            navigator!!.enqueueClosingCurrentScreen()
        }
    }

    override fun requestServerTime() {
        uiScope.launch { requestServerTimeExecute(this, view!!, this, this) }
    }

    /**
     * Intercepts two kinds of URL, and true means it was handled here. Links with the tel, sms,
     * smsto, mms, mmsto or mailto scheme go to the navigator. A URL that contains the mapped
     * session_drop_down_redirect value, when the view says to log out after a lost connection,
     * clears cookies and runs the logout helper. Everything else returns false.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        val urlsMapping = middleLayer.repository.urlsMapping
        val onDropDownRedirect =
            if (urlsMapping.containsKey(SESSION_DROP_DOWN_REDIRECT)) urlsMapping[SESSION_DROP_DOWN_REDIRECT] else ""
        // The regex must match the whole URL, case-sensitively, so the scheme has to come first.
        // "tel:123" matches, while "TEL:123", or a link with mailto: inside its query, does not.
        val isUrlWithInterceptedScheme = url.matches(Regex(HANDLED_SCHEMES))
        var interceptResult = false
        if (isUrlWithInterceptedScheme) {
            navigator!!.handleWebViewScheme(url)
            interceptResult = true
        } else if (!TextUtils.isEmpty(onDropDownRedirect) && url.contains(onDropDownRedirect!!) && view!!.shouldLogoutAfterLostConnection()) {
            interceptResult = true
            middleLayer.cookies.clear()
            uiScope.launch { shouldOverrideUrlLoadingExecute(this, Logger, view!!, this) }
        }
        return interceptResult
    }

    /**
     * After cancellation the job is no longer active, so the next subscribeToLoginEvents starts a
     * fresh collector.
     */
    fun unsubscribeFromLoginEvents() {
        loginEventJob?.cancelSafely()
    }

    companion object {
        const val SESSION_DROP_DOWN_REDIRECT = "session_drop_down_redirect"
        const val QUERY_PARAMETER_IS_IFRAME_REQUIRED = "isIFrameRequired"
        const val BROWSER = "browser"
        private const val TAG = "ExternalPagePresenter"
        const val HANDLED_SCHEMES = "(tel:|sms:|smsto:|mms:|mmsto:|mailto:).*"
    }
}
