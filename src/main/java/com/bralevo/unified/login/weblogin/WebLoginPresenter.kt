/*
 * Runs a WebView-based login screen. It loads a login URL from the model, listens for htcmd
 * commands sent by the page, and turns them into login calls on the middle layer's user service.
 * The handler objects go in one list to CommonHtcmdsHandlerImpl, which is registered in onCreate
 * and unregistered in onDestroy. onStart fetches the URL on a background dispatcher when
 * fetchUrlOnResume is set. It then loads the page and may start a 30-second timer, which a
 * "pageloaded" or "loaded" command cancels. onStop reads the licensee config to decide whether the
 * next onStart fetches again.
 */
package com.bralevo.unified.login.weblogin

import android.content.Context
import androidx.annotation.UiThread
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.htcmd.CommonHtcmdsHandlerImpl
import com.bralevo.htcmd.HtcmdGoHomeHandler
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.biometrics.BiometricsPolicy
import com.bralevo.unified.commons.webkit.CommonHtcmdsHandler
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.commons.webkit.HtcmdListenerRegistrar
import com.bralevo.unified.commons.webkit.HtcmdMessage
import com.bralevo.unified.commons.webkit.HtcmdMitIdAuthHandler
import com.bralevo.unified.commons.webkit.JSFunctions
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginPresenter
import com.bralevo.unified.login.biometrics.web.WebBiometricsHelper
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.flowTimer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class WebLoginPresenter(
        override val middleLayer: MiddleLayer,
        private val webBiometricsHelper: WebBiometricsHelper,
        view: WebLoginContract.View,
        navigator: BaseLoginContract.Navigator?,
        override val model: WebLoginContract.Model,
        loginPopupsManager: LoginPopupsManager,
        isReturning: Boolean,
        override val uiScope: LifecycleCoroutineScope,
        registrar: HtcmdListenerRegistrar,
        context: Context
) : BaseLoginPresenter<WebLoginContract.View, BaseLoginContract.Navigator, WebLoginContract.Model>(
        middleLayer = middleLayer,
        biometricsHelper = webBiometricsHelper,
        view = view,
        navigator = navigator,
        model = model,
        loginPopupsManager = loginPopupsManager,
        selectBottomNavigationItem = isReturning,
        uiScope = uiScope,
), WebLoginContract.Presenter {

    /**
     * Starts true so the first onStart loads the page. getUrl clears it only after a successful
     * fetch, onRetryClicked sets it, and onStop overwrites it from config.
     */
    private var fetchUrlOnResume = true

    private val mitIdAuthHandler = HtcmdMitIdAuthHandler { view.onMitIdAuthHandler(it) }

    /**
     * Set each time a page load starts with the timeout enabled. The page-loaded handler and
     * onDestroy cancel it.
     */
    private var htcmdTimeoutJob: Job? = null

    private val loginCommandHandler = object : HtcmdCommandEventHandler(listOf(
            "login",
            "loginsuccess"
    )) {
        override fun onCommand(command: Htcmd) {
            val close = command["close"]
            // Either close=0 or stayOnPage=1 (as text or as a JSON number) keeps the page open
            // after login. If both are missing, it is set to false rather than left unchanged.
            model.setStayOnPageAfterLogin((close == "0" || command.isStayOnPage))

            val allowedMethods = command["allowedMethods"]
            // Example: "fingerprint" gives ALLOWED because case is ignored, "Face" gives
            // FORBIDDEN, and a missing key gives EMPTY.
            val allowedBiometrics = when {
                allowedMethods == null -> BiometricsPolicy.EMPTY
                "Touch".equals(allowedMethods, ignoreCase = true)
                        || "Fingerprint".equals(allowedMethods, ignoreCase = true) -> BiometricsPolicy.ALLOWED
                else -> BiometricsPolicy.FORBIDDEN
            }
            model.setBiometricsPolicy(allowedBiometrics)

            // Only keys present in the command are copied, so an absent ukey leaves no entry
            // rather than a null value.
            val tokens: MutableMap<String, String> = HashMap()
            command["ukey"]?.let { tokens["ukey"] = it }
            command["ExternalToken2"]?.let { tokens["ExternalToken2"] = it }
            // When both are present, temptoken wins over sessionToken.
            val userToken = command["temptoken"] ?: command["sessionToken"]
            // The command must carry a username; the !! throws if it is absent.
            login(
                    command["username"]!!,
                    userToken,
                    command["token"],
                    command["password"],
                    command["customerID"],
                    command["userId"],
                    tokens
            )
        }
    }

    private val pageLoadedHtcmdCommandHandler = object : HtcmdCommandEventHandler(listOf(
            "pageloaded",
            "loaded"
    )) {
        override fun onCommand(command: Htcmd) {
            // Either command arriving before the 30 seconds pass stops the retry view from
            // appearing.
            htcmdTimeoutJob.cancelSafely()
        }
    }

    private val onAuthHandler = object : HtcmdCommandEventHandler(
            listOf(
                    "biometricsEnabled",
                    "enableBiometrics",
                    "processBiometricAuthentication",
                    "reset"
            )
    ) {
        override fun onCommand(command: Htcmd) {
            // All four command names are forwarded unchanged, and the helper decides what each one
            // does.
            webBiometricsHelper.onAuthenticationCommand(command)
        }
    }

    private val goToHomePageHandler = HtcmdGoHomeHandler(navigator)

    private val onAuthDeviceIdHandler = object : HtcmdCommandEventHandler("sendAuthenticationDeviceID") {
        override fun onCommand(command: Htcmd) {
            // Replies to the page by running a script that carries the device ID held in settings.
            view.executeJs(JSFunctions.sendDeviceIdToPortal(middleLayer.settings.generatedDeviceId))
        }
    }

    /**
     * The view is passed for several constructor roles. Messages the common handler builds come
     * back through onHtcmdMessage.
     */
    private val commonHtcmdsHandler: CommonHtcmdsHandler = CommonHtcmdsHandlerImpl(
            middleLayer,
            navigator,
            view,
            view,
            model,
            view,
            uiScope,
            view,
            { message: HtcmdMessage -> onHtcmdMessage(message) },
            registrar,
            context,
            listOf(
                    goToHomePageHandler,
                    mitIdAuthHandler,
                    onAuthHandler,
                    loginCommandHandler,
                    onAuthDeviceIdHandler,
                    pageLoadedHtcmdCommandHandler
            )
    )

    /**
     * Used for HtcmdMessage logins. It calls doLogin with an empty map, so no ukey or
     * ExternalToken2 values are sent on this path.
     */
    @UiThread
    private fun login(username: String, password: String) {
        view.setProgressIndicator(true)
        doLogin(username, password, HashMap())
    }

    /**
     * Once the base class has handled the acceptance, the web login screen is closed.
     */
    public override fun acceptTermsAndConditions(keepLoggedIn: Boolean) {
        super.acceptTermsAndConditions(keepLoggedIn)
        navigator?.closeCurrentScreen()
    }

    private fun doLoginByCookies(username: String, tokens: Map<String, String>) {
        middleLayer.userService.loginWithCookies(username, tokens)
    }

    private fun doLoginByExternalToken(username: String, token: String, tokens: Map<String, String>) {
        middleLayer.userService.loginByExternalToken(username, token, tokens)
    }

    private fun doLoginByTempToken(username: String, token: String, tokens: Map<String, String>) {
        middleLayer.userService.loginByTempToken(username, token, tokens)
    }

    /**
     * When the config asks to clear local storage before an external page, every stop forces a
     * fresh URL fetch on the next start.
     */
    private fun fetchUrlOnResume(): Boolean {
        return middleLayer.repository.configs.licenseeEnvironmentConfig.clearLocalStorageBeforeExternalPage
    }

    @UiThread
    private fun getUrl() {
        uiScope.launch {
            try {
                // The !! turns a null URL into an exception. The outer catch treats that like any
                // other fetch failure and shows the retry view.
                val url = withContext(Dispatchers.IO + Job()) {
                    model.getUrl()
                }!!
                // Cleared only after a successful fetch, so a failed fetch leaves the flag as it
                // was.
                fetchUrlOnResume = false

                // The page load runs in its own coroutine. Its failures reach the inner catch
                // rather than the outer one, so they never show the retry view.
                uiScope.launch {
                    try {
                        withContext(Dispatchers.IO + Job()) {
                            // The helper gets the URL on the IO dispatcher before the view loads
                            // it.
                            webBiometricsHelper.onWebLoginLoadUrl(url)
                        }
                        view.loadUrl(url)
                        if (model.htcmdTimeoutEnabled()) {
                            // show the retry view if the page does not report itself loaded in time
                            htcmdTimeoutJob = flowTimer(30L, TimeUnit.SECONDS)
                                    .flowOn(Dispatchers.IO)
                                    .onEach {
                                        // Runs on uiScope when the timer emits, which replaces the
                                        // spinner with the retry view.
                                        view.setProgressIndicator(false)
                                        view.showRetryView()
                                    }
                                    .onCompletion { }
                                    .catch {

                                    }
                                    .launchIn(uiScope)
                        }
                    } catch (error: Throwable) {
                        // a failure while loading the page is not reported to the user
                    }
                }
            } catch (error: Throwable) {
                // launchWhenResumed holds the retry view back until the lifecycle reaches the
                // resumed state.
                uiScope.launchWhenResumed {
                    view.setProgressIndicator(false)
                    view.showRetryView()
                }
            }
        }
    }

    override fun onBackNavigation() {
        view.goBack()
    }

    @UiThread
    override fun onCloseClicked() {
        view.hideRetryView()
        navigator?.closeCurrentScreen()
    }

    @UiThread
    override fun onCreate() {
        commonHtcmdsHandler.register()
    }

    override fun onDestroy() {
        super.onDestroy()
        htcmdTimeoutJob.cancelSafely()
        commonHtcmdsHandler.unregister()
    }

    override fun onFinishLoadingPage() {
        // While a login is in progress, the spinner stays up even after a page finishes loading.
        if (loginState !== LoginState.Loading) {
            view.setProgressIndicator(false)
        }
    }

    override fun onForwardNavigation() {
        view.goForward()
    }

    private fun onHtcmdMessage(message: HtcmdMessage) {
        // Any message class other than the three handled here is ignored.
        when (message.classId) {
            HtcmdMessage.FINISH_LOADING_COMMAND -> onFinishLoadingPage()
            HtcmdMessage.LOGIN_COMMAND -> {
                // The stay-on-page flag is assigned from the message, and the later check only
                // repeats the true case. The net value therefore equals message.isStayOnPage.
                model.setStayOnPageAfterLogin(message.isStayOnPage)
                model.setBiometricsPolicy(message.biometricsPolicy)
                // Unlike the htcmd path, the customer ID comes only from message.customerID, with
                // no userId fallback.
                middleLayer.analytics.updateCustomerId(message.customerID)
                if (message.isStayOnPage) {
                    model.setStayOnPageAfterLogin(true)
                }
                login(message.username, message.password)
            }
            HtcmdMessage.CLOSE_PAGE_COMMAND -> onCloseClicked()
            else -> {
            }
        }
    }

    override fun onPageLoadingError() {
        view.showRetryView()
    }

    override fun onErrorButtonOkClicked() {

    }

    /**
     * Forces a new URL fetch whatever the config says, and shows the spinner before the fetch
     * starts.
     */
    override fun onRetryClicked() {
        view.hideRetryView()
        view.setProgressIndicator(true)
        fetchUrlOnResume = true
        getUrl()
    }

    @UiThread
    override fun onStart() {
        super.onStart()
        this.model.setAppInBackground(false)
        if (fetchUrlOnResume) {
            view.setProgressIndicator(true)
            getUrl()
        }
    }

    override fun onStartLoadingPage(url: String) {
        view.setProgressIndicator(true)
    }

    @UiThread
    override fun onStop() {
        super.onStop()
        model.setAppInBackground(true)
        // This overwrites the flag, so the next onStart fetches only if the config asks for it.
        fetchUrlOnResume = fetchUrlOnResume()
    }

    /**
     * The regex must match the whole URL, starting with one of the listed schemes, and it is
     * case-sensitive. Example: "tel:123" is handed to the navigator and returns true, so the
     * WebView does not load it; "TEL:123" and any http URL return false.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean = if (url.matches("""(tel:|sms:|smsto:|mms:|mmsto:|mailto:).*""".toRegex())) {
        navigator?.handleWebViewScheme(url)
        true
    } else {
        false
    }

    private fun login(
            username: String,
            token: String?,
            token2: String?,
            password: String?,
            customerId: String?,
            userId: String?,
            tokens: Map<String, String>
    ) {
        view.setProgressIndicator(true)
        // customerId is preferred and userId is the fallback; if both are null, null is passed.
        middleLayer.analytics.updateCustomerId(customerId ?: userId)
        when {
            // A non-blank password wins over every token. For example, a command with both
            // password and token logs in by password.
            password.isNullOrBlank().not() -> doLogin(username, password, tokens)
            // Token login needs both the user service to allow tokens and a non-blank token2,
            // which is the htcmd "token" value. A non-blank "temptoken"/"sessionToken" value passed
            // as token is used for temp token login; otherwise the command falls through to cookie login.
            middleLayer.userService.tokensAllowed() && token2.isNullOrBlank().not() -> doLoginByExternalToken(username, token2!!, tokens)
            token.isNullOrBlank().not() -> doLoginByTempToken(username, token!!, tokens)
            else -> {
                // Cookie login is the fallback when no password, usable token2 or token is
                // present. The model is told before the user service is called.
                model.applyLoginWithCookies()
                doLoginByCookies(username, tokens)
            }
        }
    }

    companion object {
        const val TAG = "WebLoginPresenter"
    }

}
