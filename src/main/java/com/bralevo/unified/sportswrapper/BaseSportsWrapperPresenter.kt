/*
 * Hosts a web sports page in a screen: it decides when the page loads, reacts to connection, login
 * and re-login events, and routes links and page commands to navigation. The first-launch flag and
 * the two-part readiness state live in the companion object, so every presenter instance reads and
 * writes the same values. loadUrl reaches getUrl and the reload step only while that flag is true.
 * reloadUrl clears the flag after loading, while re-login, later logins and onDestroy can set it
 * again. Page commands are registered in onStart, cleared in onStop, and cleared and registered
 * again around each reload.
 */
package com.bralevo.unified.sportswrapper

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.htcmd.HtcmdOpenCustomTabHandler
import com.bralevo.htcmd.HtcmdOpenDepositHandler
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.HtcmdUrlAdapter
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.ioScopeNonCancelable
import com.bralevo.unified.utils.coroutines.onNext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.URI

abstract class BaseSportsWrapperPresenter(
    val middleLayer: MiddleLayer,
    view: SportsWrapperContract.View,
    navigator: SportsWrapperContract.Navigator,
    private val uiScope: LifecycleCoroutineScope
) :
    HeaderPresenter<SportsWrapperContract.View, SportsWrapperContract.Navigator>(view, navigator),
    SportsWrapperContract.Presenter {

    init {
        // The flow runs on IO but is collected in uiScope, so it stops with that lifecycle scope.
        // Because catch sits after onEach, an error is logged and collection ends, and later
        // reconnects then no longer trigger loadUrl.
        middleLayer.connectManager.isConnected().flowOn(Dispatchers.IO).onEach {
            // The second element of the pair is the connected state. Each time the connection
            // comes back, loadUrl runs again; it reloads the page while the first-launch flag is set.
            if (it.second) {
                loadUrl()
            }
        }.onCompletion {
        }.catch {
            Logger.e(it.message ?: "")
        }.launchIn(uiScope)
    }

    /**
     * Holds the current page-loading collection. Each loadUrl cancels it first, so calls from
     * resume, reconnect and refresh never stack several collectors that would each reload the
     * page.
     */
    var loadUrlJob: Job? = null

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun handleMenuAction(style: MenuItemWrapperStyle) {
        super.handleMenuAction(style)
    }

    /**
     * Called before every reload, so the check runs again on each load, not only on the first.
     */
    suspend fun runVelveTecFlowIfNeeded(){
        if (middleLayer.repository.regulationConfig.velveTecConfig.isCheckOnSportsPage){
            view.runVelveTecFlow()
        }
    }


    /**
     * Because isFirstLaunch is a StateFlow, the collector gets the current value and then every
     * change. Each switch to true runs getUrl on IO (flowOn affects only the upstream steps), and
     * the reload then runs on the uiScope dispatcher. For example, if the flag is false at resume,
     * nothing loads until a re-login or later login sets it to true.
     */
    fun loadUrl() {
        loadUrlJob.cancelSafely()
        if (isFirstLaunch.value || !view.isSportsReady(sportsReadyFlow.value)) {
            view.showProgress()
        }
        // Only (re)load the page while the first-launch flag is set
        loadUrlJob = isFirstLaunch.filter { it }.map {
            getUrl()
        }.flowOn(Dispatchers.IO).onEach {
            runVelveTecFlowIfNeeded()
            LoadUrlReloader(this)(it)
        }.onCompletion {
        }.catch {
            // Any error from getUrl or the reload step ends this collection and removes the
            // loading view, so no spinner is left showing.
            navigator?.forceHideLoadingView()
        }.launchIn(uiScope)
    }

    abstract suspend fun getUrl(route: String? = null): String

    override fun refresh() {
        loadUrl()
    }

    /**
     * Picks between the fresh url and one rebuilt on the current page's origin. A blank current
     * url, a current url on the command scheme, or equal paths return url unchanged. For example,
     * current path /sports/live and new path /home with query t=1 give the current scheme, host
     * and fragment with /home?t=1.
     */
    fun reloadWithToken(url: String): String {
        val currentUrl = view.currentUrl
        return when {
            currentUrl.isBlank() -> {
                url
            }
            currentUrl.startsWith(HtcmdUrlAdapter.SCHEMA_HTCMD) -> {
                url
            }
            Uri.parse(currentUrl).path == Uri.parse(url).path -> {
                url
            }
            else -> {
                createUrlWithQuery(url)
            }
        }
    }

    /**
     * Uri.getPath and getQuery return decoded text, and the five-part java.net.URI constructor
     * quotes illegal characters again, so the rebuilt string stays encoded. Null parts are left
     * out.
     */
    fun createUrlWithQuery(url: String): String {
        val mainUri = Uri.parse(view.currentUrl)
        return URI(
            mainUri.scheme,
            mainUri.authority,
            Uri.parse(url).path,
            Uri.parse(url).query,
            mainUri.fragment
        ).toString()
    }

    /**
     * The cancel callback is set only while resumed, and onPause clears it, so a paused screen
     * never jumps to casino. subscribe runs before loadUrl, so the shared watchers exist before
     * the first load.
     */
    override fun onResume() {
        middleLayer.velveTecHelper.velveTecCancelled = {
            if (middleLayer.velveTecHelper.velveTecConfig.blockSportsPageIfCheckFailed){
                navigator?.goToCasino()
            }
        }
        subscribe()
        loadUrl()
    }

    override fun onPause() {
        middleLayer.velveTecHelper.velveTecCancelled = null
    }

    /**
     * Returns both parts to the initial false state that the companion starts with.
     */
    override fun resetSportsReadyFlow() {
        _sportsReadyFlowMutable.onNext(SportsReady(false, false))

    }

    open fun subscribe() {
        Companion.subscribe(middleLayer)
    }

    companion object {
        /**
         * These jobs are static and never set back to null here, so the null checks in subscribe
         * start each watcher once. They run in ioScopeNonCancelable and outlive any single screen.
         */
        private var jobUserState: Job? = null
        private var jobLogin: Job? = null
        private var jobReLoginDone: Job? = null

        /**
         * Starts true so the first loadUrl of the process loads the page.
         */
        var _isFirstLaunch = MutableStateFlow(true)

        /**
         * Each part is set to true by its own page command and cleared together on re-login or
         * reset.
         */
        internal val _sportsReadyFlowMutable = MutableStateFlow(SportsReady(false, false))
        val _sportsReadyFlow: StateFlow<SportsReady> = _sportsReadyFlowMutable.asStateFlow()

        fun subscribe(middleLayer: MiddleLayer) {
            if (jobUserState == null) {
                // drop(1) skips the current login state, and the negation turns a change to logged
                // out into true. For example, logged in followed by logged out emits true and
                // clears the first-launch flag, so active loadUrl collectors stop reloading.
                jobUserState =
                    middleLayer.userService.getUserStateFlow().map {
                        it.isLoggedIn
                    }.distinctUntilChanged().drop(1).map {
                        it.not()
                    }.flowOn(Dispatchers.IO).onEach {
                        if (it) {
                            _isFirstLaunch.onNext(false)
                        }
                    }.onCompletion { }.catch {
                        Logger.e(it.message ?: "")
                    }.launchIn(ioScopeNonCancelable)
                // Each later login marks both sides as not ready and sets the first-launch flag
                // again, so the next opening loads the page with the player's session.
                jobLogin = LoginResetMap(LoggedInFilter(
                    LoggedInFlagMap(middleLayer.userService.getUserStateFlow()).distinctUntilChanged().drop(1)
                )).flowOn(Dispatchers.IO).catch { Logger.e(it.message ?: "") }.launchIn(ioScopeNonCancelable)
            }
            // Each completed re-login marks both parts not ready and sets the flag again. Any
            // active loadUrl collector then fetches a new url and reloads.
            if (jobReLoginDone == null) {
                jobReLoginDone =
                    middleLayer.reconnectionManager.observeReLoginDone().filter { it }.map { }
                        .flowOn(Dispatchers.IO).onEach {
                            _sportsReadyFlowMutable.update {
                                it.copy(
                                    portalReady = false,
                                    sportsbookReady = false
                                )
                            }
                            _isFirstLaunch.onNext(true)
                        }.onCompletion { }.catch {
                            Logger.e(it.message ?: "")
                        }.launchIn(ioScopeNonCancelable)
            }
        }
    }

    /**
     * launchWhenStarted waits for the started state. Handlers are cleared before the web view
     * reset and registered again after it, so the fresh page has them. A null url resets without
     * loading. The flag is cleared last, so a running loadUrl collector does not reload a second
     * time.
     */
    override fun reloadUrl(url: String?) {
        uiScope.launchWhenStarted {
            unregisterCommandHandlers()
            view.resetWebView()
            registerCommandHandlers()
            if (url != null) {
                view.loadUrl(url)
            }
            isFirstLaunch.onNext(false)
        }
    }

    /**
     * These are open so a subclass can supply its own state instead of the shared companion flows.
     */
    open val sportsReadyFlow: StateFlow<SportsReady>
        get() = _sportsReadyFlow
    open val sportsReadyFlowMutable: MutableStateFlow<SportsReady>
        get() = _sportsReadyFlowMutable

    open val isFirstLaunch: MutableStateFlow<Boolean>
        get() = _isFirstLaunch


    /**
     * Uses the same test as loadUrl, so a page that is already ready reloads without a spinner.
     */
    override fun onPageStarted(url: String) {
        if (isFirstLaunch.value || !view.isSportsReady(sportsReadyFlow.value)) {
            view.showProgress()
        }
    }

    /**
     * Finishing and timing out both end the loading view, so a slow page never leaves it showing.
     */
    override fun onPageFinished() {
        navigator?.forceHideLoadingView()
    }
    override fun onPageTimeout() {
        navigator?.forceHideLoadingView()
    }

    override fun onDownloadStarted(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Downloads are handed to the external browser instead of the web view.
        navigator!!.openUrlInBrowser(url)
    }

    override fun onDestroy() {
        // The first-launch flag is re-armed unless the screen reports the page ready. This way a
        // half-loaded or failed page loads again next time, while a ready page is kept.
        if (!isFirstLaunch.value && !view.isSportsReady(sportsReadyFlowMutable.value)) {
            isFirstLaunch.onNext(true)
        }
    }

    /**
     * Registration follows the started state. onStop clears the handlers, so commands arriving
     * while stopped find no handler.
     */
    override fun onStart() {
        registerCommandHandlers()
    }

    override fun onStop() {
        unregisterCommandHandlers()
    }

    /**
     * Returning true stops the web view from loading the url itself. The regex must match the
     * whole string, so the scheme has to come first. A missing redirect key gives an empty string,
     * which skips the second branch.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        val urlsMapping: Map<String, String> = middleLayer.repository.urlsMapping
        val sessionDropDownRedirect =
            if (urlsMapping.containsKey("session_drop_down_redirect")) urlsMapping["session_drop_down_redirect"] else ""
        return when {
            Regex("(tel:|sms:|smsto:|mms:|mmsto:|mailto:).*").matches(url) -> {
                navigator!!.handleWebViewScheme(url)
                true
            }
            !TextUtils.isEmpty(sessionDropDownRedirect) && url.contains(
                sessionDropDownRedirect!!
            ) -> {
                middleLayer.cookies.clear()
                // The new Job breaks the link to uiScope's job, so leaving the screen does not
                // cancel the logout.
                uiScope.launch(Job() + Dispatchers.IO) {
                    middleLayer.userService.logout()
                }
                navigator!!.goToMainScreen()
                true
            }
            else -> {
                false
            }
        }

    }

    /**
     * With no web view client, nothing is registered and null is returned.
     */
    fun registerCommandHandlers(): UnifiedWebViewClient? {
        val client = (view as BaseSportsWrapperFragment).webViewClient
        if (client != null) {
            client.registerHtcmdCommandHandler("logout") {
                // Logout requests are ignored while a re-login or an IP-change re-login is
                // running.
                if (!middleLayer.reconnectionManager.isTryReLogin() && !middleLayer.reconnectionManager.isIPChangeReLoginProcessing()) {
                    uiScope.launch(Job() + Dispatchers.IO) {
                        middleLayer.userService.logout()
                    }
                }
            }
            client.registerHtcmdCommandHandler(
                "openDeposit",
                HtcmdOpenDepositHandler(navigator)
            )

            client.registerHtcmdCommandHandler("openLogin") {
                loginButtonClicked()
            }


            // Each ready command updates only its own part through update, so the two can arrive
            // in either order.
            client.registerHtcmdCommandHandler("portalReady") {
                uiScope.launch {
                    sportsReadyFlowMutable.update { it.copy(portalReady = true) }
                }
            }
            client.registerHtcmdCommandHandler("sportsbookReady") {
                uiScope.launch {
                    sportsReadyFlowMutable.update { it.copy(sportsbookReady = true) }
                }
            }

            client.registerHtcmdCommandHandler("openCasinoPage") {
                navigator?.goToCasino()
            }

            client.registerHtcmdCommandHandler("openCustomTab", HtcmdOpenCustomTabHandler(view))
            client.registerHtcmdCommandHandler("goToExternalPage") {

                // A missing or empty pageUrl parameter is ignored.
                val pageUrl = it["pageUrl"]
                if (pageUrl?.isNotEmpty() == true) {
                    navigator?.openUrl(ExternalPageParams(pageUrl))
                }
            }
            client.registerHtcmdCommandHandler("openPromotionsPage") {
                navigator?.goToPromotions()
            }
        }
        return client
    }

    /**
     * Used by onStop and reloadUrl to remove the commands before the page goes away or is reset.
     */
    fun unregisterCommandHandlers(): UnifiedWebViewClient? {
        val client = (view as BaseSportsWrapperFragment).webViewClient
        client?.clearAllHtcmdHandlers()
        return client
    }
}
