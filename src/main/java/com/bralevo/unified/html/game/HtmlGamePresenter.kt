/*
 * Drives an in-game HTML web view screen. It fetches the game URL off the main thread and, if the
 * model needs the embedded web server, waits for it to start. It then hands the URL to the view
 * and routes in-game commands, menu actions, page callbacks and URL interceptions to the view,
 * lobby, navigator and analytics. The flags hasResponse and isLoadingUrl decide whether loadGame
 * does any work; commands, errors, login and reload clear hasResponse so a later loadGame fetches
 * the URL again. isViewResumed, set by onResume and onPause, decides whether a failure is shown
 * now or left for the next resume to retry.
 */
package com.bralevo.unified.html.game

import android.content.Context
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.AnalyticsEvent
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.GameContract
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.Htcmd
import com.bralevo.unified.commons.webkit.HtcmdCommandEventHandler
import com.bralevo.unified.commons.webkit.MultipleHtcmdsHandler
import com.bralevo.unified.html.webserver.WebServer
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The action names passed to the superclass are the commands this handler subscribes to; navigator
 * is nullable and is only used when shouldOverrideUrlLoading intercepts a link to a game.
 */
class HtmlGamePresenter(
    private val model: HtmlGameContract.Model,
    private val view: HtmlGameContract.View,
    private val navigator: GameContract.Navigator?,
    val lobby: GamesLobbyInterface,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val context: FragmentActivity,
) : HtcmdCommandEventHandler(
    listOf(
        "goToHomePage", "goToLobby", "goToCashier",

        "playForReal", "logout",
        "withdrawal", "transaction", "goToExternalPage", "liveOpenUrl",
        "switchtogame"
    )
), HtmlGameContract.Presenter {
    /**
     * Wraps this presenter as the only handler on the model's registrar; onViewCreated registers
     * it and onDestroy unregisters it.
     */
    private val multipleHtcmdsHandler = MultipleHtcmdsHandler(model.htcmdListenersRegistrar, listOf(this))

    /**
     * When false, errors are not shown; hasResponse is cleared instead so the loadGame call in
     * onResume retries.
     */
    private var isViewResumed: Boolean = false

    /**
     * True only while the game URL is being fetched, so a second onResume during the fetch returns
     * early from loadGame.
     */
    private var isLoadingUrl: Boolean = false
    /**
     * Lets onPageStarted show the splash only for the first page; later navigations inside the web
     * view do not show it again.
     */
    private var isSplashScreenWasShown = false
    /**
     * Set once a game URL has been fetched, which makes loadGame a no-op; every path that clears
     * it makes the next loadGame fetch a fresh URL.
     */
    private var hasResponse: Boolean = false

    override var hasGameAdviser: Boolean = false

    /**
     * The value stays false until the IO call returns, and any throwable, cancellation included,
     * leaves it false.
     */
    override fun initHasGameAdvisor() {
        lifecycleScope.launch {
            hasGameAdviser = try {
                // Adding Job() gives the IO block its own parent job, so it is not a child of the
                // lifecycle coroutine.
                withContext(Dispatchers.IO + Job()) {
                    model.hasGameAdvisor()
                }
            } catch (throwable: Throwable) {
                false
            }
        }
    }

    override var isBlockedBackButton: Boolean = false

    override val isGpasGame: Boolean
        get() = model.isGpasGame()

    override val isIgtMode: Boolean
        get() = model.isIgtMode()

    override val isLiveGame: Boolean
        get() = model.isLiveGame()

    // Reality check runs only for enabled, non-live games whose integration type allows it
    override val isRealityCheckDisabled: Boolean
        get() = !(model.isRealityCheckEnabled() && !model.isLiveGame() &&
            model.integrationType?.isRealityCheckAllowed != false)

    override val isRedirectMode: Boolean
        get() = model.isRedirectMode()

    /**
     * UCIP is also the one integration type for which onPageFinished skips view.onGameLoaded.
     */
    override val isUcipMode: Boolean
        get() = model.integrationType == GameInfo.IntegrationType.UCIP

    /**
     * For example, two onResume calls before the URL arrives start one fetch: the second sees
     * isLoadingUrl and returns.
     */
    override fun loadGame() {
        if (hasResponse || isLoadingUrl) return

        isLoadingUrl = true

        // GPAS games get a blank page first so the splash shows over an empty view.
        if (model.isGpasGame()) {
            view.showBlankPage()
        }
        view.showGameSplashScreen()

        lifecycleScope.launch {
            try {
                val url = withContext(Dispatchers.IO + Job()) {
                    // In demo mode (isRealMode false) the URL is fetched even offline; in real
                    // mode with no connection NoInternetException goes to the catch below.
                    if (AndroidUtils.hasConnection(context) || !model.isRealMode) {
                        model.getGameUrl()
                    } else {
                        throw HtmlGameContract.NoInternetException()
                    }
                }
                // Both flags are set before waiting for the server, so loadGame calls made during
                // that wait also return early.
                isLoadingUrl = false
                hasResponse = true

                var job: Job? = null
                // The filter lets the first STARTED state through, or any state when no server is
                // needed; the current StateFlow value counts, so an already started server loads
                // at once.
                job = WebServer.stateFlow
                    .filter {
                        it == WebServer.STARTED || !model.isWebServerRequired()
                    }
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        view.loadGame(url)
                        lobby.updateLastGameLunch(model.gameId)
                        // Cancelling the collecting job after the first matching state makes the
                        // URL load only once, even if the server state changes later.
                        job.cancelSafely()
                        Logger.v(javaClass.simpleName,
                            "loadGame:${if (model.isWebServerRequired()) "" else " No need to"} waiting for WebServer $it")
                    }
                    .onCompletion {}
                    .catch {
                        Logger.e(javaClass, "loadGame: error:${it.message}")
                    }
                    .launchIn(lifecycleScope)
            } catch (throwable: Throwable) {
                Logger.e(javaClass, throwable.message)
                isLoadingUrl = false
                if (!hasResponse) {
                    if (throwable !is HtmlGameContract.NoInternetException) {
                        onWebViewError()
                    } else {
                        if (!isViewResumed) hasResponse = false
                        else view.showNoInternetError()
                    }
                }
            }
        }
    }

    override fun onBackButtonClicked() {
        if (isBlockedBackButton) return
        // The exit dialog is asked for unless the user chose not to see it again.
        val isDialogEnabled = !lobby.getGamePreferences().notShowExitDialogAgain
        view.closeGame(isDialogEnabled)
    }

    override fun onCommand(command: Htcmd) {
        Logger.d(javaClass, "onCommand: ${command.action}")

        // If the integration type does not explicitly allow htcmds (null or false), the game
        // technology setting decides; an unsupported technology drops the command and clears
        // hasResponse.
        if (model.integrationType?.isHtcmdAllowed != true) {
            val gameInfo = lobby.getGameInfo(model.gameId)
            val techName = gameInfo?.gameTechnology ?: ""
            val technology = lobby.getGameTechnologySetting(techName)
            if (!technology.isHtcmdSupported) {
                hasResponse = false
                return
            }
        }

        // Commands that open a lobby screen clear hasResponse so returning here reloads the game;
        // those handled inside the game set it to true.
        when (command.action) {
            "goToLobby",
            "goToHomePage" -> {
                view.closeGame(false)
            }

            "logout" -> {
                view.logout()
                view.forceCloseGame(true)
            }

            "playForReal" -> {
                hasResponse = false
                playForReal()
            }

            "switchtogame" -> {
                // A code of the form prefix:id keeps only the text after the last colon, e.g.
                // "a:b:42" gives "42"; a code without a colon is used whole.
                command.get("code")?.let { codeEncoded ->
                    URLDecoder.decode(codeEncoded)?.let { code ->
                        val gameId = if (code.contains(":")) {
                            code.split(":").last()
                        } else code
                        if (model.isGameExists(gameId)) {
                            // The current game id is passed as the {game_source} placeholder value
                            // for the target game.
                            view.switchToGame(gameId, hashMapOf("{game_source}" to model.gameId))
                        } else view.showGameSwitchUnavailable()
                    }
                }
                // Set even when the code is missing or the target game does not exist.
                hasResponse = true
            }

            "goToCashier" -> {
                trackEvent(I18N.get("LOBBY_BUTTON_DEPOSIT"))
                view.openDeposit()
                hasResponse = false
            }

            "withdrawal" -> {
                trackEvent(I18N.get("LOBBY_MENU_WITHDRAW"))
                view.openWithdrawal()
                hasResponse = false
            }

            "transaction" -> {
                trackEvent(I18N.get("GAMEUI_MENU_TRANSACTIONS"))
                view.openTransactions()
                hasResponse = false
            }

            "liveOpenUrl" -> {
                // The command must carry url; the !! throws if it is absent, and title may be
                // null.
                val url = command["url"]!!
                val title = command["title"]
                val params = ExternalPageParams(url = url, title = title)
                openUrl(params)
                hasResponse = true
            }

            "goToExternalPage" -> {
                val url = command["pageUrl"]!!
                val title = command["title"]
                val params = ExternalPageParams(url = url, title = title)
                openUrl(params)
                // Live games keep their loaded state; for other games the next resume reloads the
                // URL.
                hasResponse = model.isLiveGame()
            }

            "portalEvent" ->
                command["event"]?.let {
                    lobby.getAnalytics().sendEvent(AnalyticsEvent(it).withFields(command.params))
                }

            else -> Unit
        }
    }

    override fun onDestroy() {
        multipleHtcmdsHandler.unregister()
    }

    override fun onGameInstalled() {
        // Clearing hasResponse first is what lets loadGame fetch again instead of returning early.
        hasResponse = false
        loadGame()
    }

    override fun onLoggedIn() {
        // Switching to real mode before reload makes the view reload with real mode set.
        model.isRealMode = true
        hasResponse = false
        reload()
    }

    /**
     * The click is tracked after dispatch for every action type; the tracked name falls back to
     * action.toString() when menuItemName is null.
     */
    override fun onMenuItemClick(action: Action, gameInfo: LobbyGameInfo, menuItemName: String?) {
        when (action.actionType) {
            ActionType.Home -> view.closeGame(false)
            ActionType.OpenCashier -> view.openDeposit()
            ActionType.GameHistory -> view.openGameHistory(gameInfo.id)
            ActionType.OpenUrl -> {
                action.url?.also {
                    val params = ExternalPageParams(url = it, title = gameInfo.title)
                    openUrl(params)
                }
            }
            ActionType.PlayForReal -> view.showLogin()
            ActionType.Logout -> view.logout()
            else -> Logger.e(AndroidUtils.LOG_TAG, "HtmlGamePresenter.onActionItemClick(): ActionType = ${action.actionType}")
        }
        trackEvent(action.actionTypeNonNull, menuItemName ?: action.toString())
    }


    override fun onPageFinished(url: String) {
        view.hideGameSplashScreen()
        // UCIP games do not get onGameLoaded from page finish; the current URL is stored for every
        // game.
        if (model.integrationType != GameInfo.IntegrationType.UCIP) {
            view.onGameLoaded()
        }
        model.setCurrentUrl(url)
    }

    override fun onPageStarted(url: String?) {
        if (!isSplashScreenWasShown) {
            isSplashScreenWasShown = true

            view.showGameSplashScreen()
        }
    }

    override fun onPageTimeout() {
        onWebViewError()
    }

    override fun onPause() {
        isViewResumed = false
    }

    override fun onResume() {
        isViewResumed = true
        // With one-click launch enabled, resuming does not call loadGame.
        if (!lobby.isOneClickGameLaunchEnabled()) {
            loadGame()
        }
    }

    override fun onViewCreated(context: Context) {
        // The server starts under the same condition that loadGame's flow filter waits on and
        // stopServer stops it.
        if (model.isWebServerRequired()) {
            WebServer.start(context, model.gameTechnology)
        }
        multipleHtcmdsHandler.register()
    }

    override fun onWebViewError() {
        lobby.getAnalytics().sendEvent(Events.just("game_failed_to_launch")
            .withPlaceholder("{gameId}", model.gameId))

        // When paused the error is not shown, and clearing hasResponse makes the next onResume try
        // loading again.
        if (isViewResumed) {
            view.showBlankPage()
            view.showFatalError()
        } else {
            hasResponse = false
        }
    }

    override fun openPage(pageType: String, url: String?, ignoreNavigation: Boolean) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO + Job()) {
                    model.getUrl(pageType)
                }
                openUrl(ExternalPageParams(url = pageType))
            } catch (throwable: Throwable) {
                //Fail to get url from BE. Use pageType as url.
                if (url == null || !URLUtil.isNetworkUrl(url)) {
                    sendEvent(pageType)
                    openUrl(ExternalPageParams(url = pageType))
                } else {
                    openUrl(ExternalPageParams(url = url, ignoreNavigation = ignoreNavigation))
                }
            }
        }
    }

    override fun openUrl(params: ExternalPageParams) {
        // Checks run in order: history URLs, deposit URLs, the FS_BONUSES id, then any other URL
        // opens as an external page.
        if (UrlType.isHistoryType(params.url)) {
            lobby.openGameHistory(context, model.gameId)
        } else if (lobby.isDepositUrl(params.url)) {
            lobby.openDepositPage(context, false)
        } else if (params.url == UrlType.FS_BONUSES.id) {
            lobby.showFSB2DiscoveryDialog(context)
        } else {
            lobby.openUrl(context, params)
        }
    }

    override fun playForReal() {
        // Not logged in shows login; logged in but in demo mode switches to real mode and reloads;
        // already in real mode does nothing.
        if (!model.isLoggedIn()) {
            view.showLogin()
        } else if (!model.isRealMode) {
            onLoggedIn()
        }
    }

    override fun reload() {
        hasResponse = false
        view.reloadGame(model.isRealMode)
    }

    override fun removeWindowSessionId(context: Context?, windowId: String?) {
        // windowId must be non-null; the !! throws otherwise.
        lobby.getGamePreferences().removeWindowSessionId(windowId!!)
    }

    override fun saveWindowSessionId(context: Context?, windowId: String?, sessionId: String?) {
        // Both windowId and sessionId must be non-null; the !! throws otherwise.
        lobby.getGamePreferences().saveWindowSessionId(windowId!!, sessionId!!)
    }

    override fun sendEvent(event: String?) {
        // Only these three event names are tracked, with localized titles; any other value, null
        // included, is ignored.
        when (event) {
            "withdraw" -> trackEvent(I18N.get("LOBBY_MENU_WITHDRAW"))
            "deposit" -> trackEvent(I18N.get("LOBBY_BUTTON_DEPOSIT"))
            "balance-transfer" -> trackEvent(I18N.get("GAMEUI_MENU_TRANSFER_FUNDS"))
        }
    }

    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Returns true when the URL maps to a game id, so the web view does not load it. An
        // installed game is opened directly; otherwise its info page opens and hasResponse is
        // cleared. navigator must be non-null on this path.
        return model.isUrlToGame(url)?.let { id ->
            if (model.isGameInstalled(id)) {
                navigator!!.goToGame(id, "")
            } else {
                hasResponse = false
                navigator!!.openGameInfo(id, "")
            }
            true
        } ?: false
    }

    /**
     * Every menu click sends in_game_menu_item_click; cashier clicks add a deposit_opened page
     * visit, and OpenUrl clicks add a page visit titled with the item name.
     */
    fun trackEvent(type: ActionType, name: String) {
        lobby.getAnalytics().sendEvent(Events.just("in_game_menu_item_click")
            .withPlaceholder("{menuItemName}", name))
        when (type) {
            ActionType.OpenCashier -> {
                lobby.getAnalytics().sendEvent(Events.just("page_visit_in_game")
                    .withPlaceholder("{title}", "deposit_opened"))
            }
            ActionType.OpenUrl -> {
                lobby.getAnalytics().sendEvent(Events.just("page_visit_in_game")
                    .withPlaceholder("{title}", name))
            }
            else -> Unit
        }
    }

    /**
     * Used for htcmd and sendEvent tracking with an I18N-localized title.
     */
    fun trackEvent(name: String) {
        lobby.getAnalytics().sendEvent(Events.just("page_visit_in_game")
            .withPlaceholder("{title}", name))
    }

    override fun stopServer() {
        // Stops the server only under the same condition used to start it in onViewCreated.
        if (model.isWebServerRequired()) {
            WebServer.stop()
        }
    }

}
