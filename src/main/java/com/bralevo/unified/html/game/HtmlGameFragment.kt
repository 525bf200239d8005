/*
 * Hosts an HTML game in a WebView and connects the page, a presenter and a MessageManager.
 * onCreate builds and configures the UnifiedWebViewClient and WebView, then the model, presenter,
 * game context and MessageManager, and only then initSubscribers routes the page's posted messages
 * into the MessageManager handler. onViewCreated creates the loading screen, help search field,
 * containers and regulation bar, so those late-initialised views exist only from then on. The
 * client's page callbacks reach the presenter through webViewStateChangedListener, and the
 * presenter drives this view back through HtmlGameContract.View calls such as loadGame,
 * hideGameSplashScreen and reloadGame. onStart replaces the collectors for user state, balance and
 * on-screen messages, while the game's busy flow decides when queued popups and toasts may appear.
 */
package com.bralevo.unified.html.game

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.bralevo.gameplatform.component.GameContextProvider
import com.bralevo.gameplatform.context.IGameBusyInterface
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.instrumentationtesting.InstrumentedTestingEvent
import com.bralevo.keyboard.KeyboardVisibilityEventListener
import com.bralevo.keyboard.KeyboardVisibilityHandler
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.IMSEngagementMessagesManager
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.AutoplayStateInterface
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.ext.executeJs
import com.bralevo.unified.commons.ext.withCommonLaunchGamePlaceholders
import com.bralevo.unified.commons.game.GameContract
import com.bralevo.unified.commons.game.GameLoadingScreenListener
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.IGameLoadingScreenView
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.Action
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.model.GameTechnologySetting
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.html.R
import com.bralevo.unified.html.features.search.HelpSearchStrategy
import com.bralevo.unified.html.features.search.ScriptHelpSearchStrategy
import com.bralevo.unified.html.features.search.WebViewHelpSearchStrategy
import com.bralevo.unified.html.features.realitycheck.RealityCheckHtmlGame
import com.bralevo.unified.html.game.menu.GameMenuFragment
import com.bralevo.unified.html.model.GameError
import com.bralevo.unified.html.protocols.MessageManager
import com.bralevo.unified.realitycheck.delegate.RealityCheckDelegate
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.coroutines.collectIn
import com.bralevo.unified.utils.coroutines.complete
import com.bralevo.unified.utils.coroutines.completableCoroutine
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.waitingmessages.WaitingMessagesManager
import com.bralevo.unified.windowsession.IWindowSessionManager
import com.bralevo.utils.IoUtils

import java.net.URLDecoder
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Open class: getDecodeUrl and initUnifiedWebViewClient are open, so a subclass can change URL
 * decoding or supply its own client before onCreate configures it.
 */
open class HtmlGameFragment : GameMenuFragment(), HtmlGameContract.View, GameContextProvider, HtmlMessageView {

    /**
     * Created from the activity on first access, which is initWebView in onCreate, so it must not
     * be read before the fragment is attached; requireActivity throws otherwise.
     */
    val webView: WebView by lazy { WebView(requireActivity()) }
    /**
     * Assigned in onViewCreated; any read before that, such as the back callback or
     * updateSearchCounter, throws IllegalStateException from the notNull delegate.
     */
    var gameHelpSearchField: IHelpSearchField by Delegates.notNull()
    /**
     * Set to false while showMultiGameLoadingScreen covers the game and back to true in
     * hideMultiGameLoadingScreen.
     */
    var isMultipleGamesSwitchingEnabled = true
    internal lateinit var presenter: HtmlGameContract.Presenter
    internal lateinit var loadingScreenView: IGameLoadingScreenView
    lateinit var unifiedWebViewClient: UnifiedWebViewClient
    internal lateinit var toasterMessageManager: IMSEngagementMessagesManager
    private lateinit var popupMessageManager: IMSEngagementMessagesManager
    private lateinit var waitingMessagesManager: WaitingMessagesManager
    /**
     * Built in onCreate from the same client, lobby and game info as the presenter; reloadGame
     * keeps its isRealMode in step with the fragment's.
     */
    var htmlGameModel: HtmlGameModel by Delegates.notNull()
    /**
     * Guards onGameReady so it runs once per load; reloadGame resets it. It also decides whether
     * an error counts as a launch failure and whether REDIRECT games send links to the lobby.
     */
    internal var isGameReady = false
    internal var isRealMode = false
    /**
     * Set at each loadGame and used as the start of the game_launching_time multi-step event once
     * the game reports ready.
     */
    private var startEventTime = 0L
    /**
     * Holds the collector started by initSubscribers; forceCloseGame and finalize cancel it, after
     * which messages posted by the page no longer reach the handler.
     */
    internal var postCommunicationJob: Job? = null
    private lateinit var htmlGameContext: HtmlGameContext
    private lateinit var regulationClockWrapper: GameRegulationBarWrapper
    internal lateinit var windowSessionManager: IWindowSessionManager
    private val keyboardVisibilityHandler: KeyboardVisibilityHandler by lazy { KeyboardVisibilityHandler() }
    /**
     * Read through canShowMessage, which gates both message display and
     * windowSessionManager.onResume; the atomic lets it be read from any thread.
     */
    internal val isGameBusy = AtomicBoolean(false)
    /**
     * Jobs launched in onStart; each onStart cancels and clears the previous ones before adding
     * three new collectors.
     */
    private val startedJobs = mutableListOf<Job?>()
    /**
     * Needs htmlGameContext, messageManager and presenter, all assigned in onCreate before
     * initSubscribers first touches this delegate by registering it as a lifecycle observer.
     */
    private val realityCheckDelegate: RealityCheckDelegate by lazy {
        val game = RealityCheckHtmlGame(htmlGameContext, messageManager)
        RealityCheckDelegate(game, presenter.isRealityCheckDisabled)
    }

    /**
     * Chosen once from the game technology setting: script-based search when
     * useScriptForGameSearch is set, otherwise the WebView's own search. First read in
     * onViewCreated, then reused on every finished page.
     */
    val helpSearchStrategy: HelpSearchStrategy by lazy {
        val gameSetting = lobby.getGameTechnologySetting(gameInfo.gameTechnology)
        if (gameSetting.useScriptForGameSearch) {
            ScriptHelpSearchStrategy(webView)
        } else {
            WebViewHelpSearchStrategy(webView)
        }
    }

    /**
     * Bridges UnifiedWebViewClient callbacks to the presenter. Empty and about:blank URLs are
     * filtered so that showBlankPage does not report page events.
     */
    private val webViewStateChangedListener = object : UnifiedWebViewClient.StateChangedListener {
        override fun onPageStarted(view: WebView, url: String, favIcon: Bitmap?) {
            if (!TextUtils.isEmpty(url) && ABOUT_BLANK_URL != url) {
                presenter.onPageStarted(url)
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Only a direct load (no wrapper) gets the post-message listener attached, and it is
            // attached again after each finished page.
            if (!isWrapperAllowed) {
                unifiedWebViewClient.addJsPostMessageInterfaceListener(webView)
            }
            // Runs on every finished page, about:blank included, because a navigation replaces the
            // document and drops any script injected earlier.
            helpSearchStrategy.injectSearchIntoWebView()

            if (!TextUtils.isEmpty(url) && ABOUT_BLANK_URL != url) {
                presenter.onPageFinished(url)
            }
        }

        override fun onPageTimeout() {
            presenter.onPageTimeout()
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            presenter.onWebViewError()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // return `true` if the host application wants to leave the current WebView
            // and handle the url itself, otherwise return `false`
            if (!TextUtils.isEmpty(url) && ABOUT_BLANK_URL != url) {
                // The presenter decides first. Only when it returns false does the second operand
                // run, and its also-block opens the URL through the lobby when it is true.
                // Example: presenter false, game ready, REDIRECT integration → lobby.openUrl and
                // true; before ready the result is false and the WebView loads the URL itself.
                return presenter.shouldOverrideUrlLoading(url) || (isGameReady && gameInfo.integrationType == GameInfo.IntegrationType.REDIRECT).also {
                    if (it) {
                        lobby.openUrl(requireActivity(), ExternalPageParams(url, ""))
                    }
                }
            }
            return false
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, e: SslError?) {
        }

        override fun onInterceptRequest() {
        }
    }

    /**
     * Replaces any existing popup first, so the container holds at most one child, which
     * closePopupWebView and isPopupWebViewVisible rely on. The new child has JavaScript and DOM
     * storage on, and the page's window.close() removes it again through onCloseWindow.
     */
    fun addPopupWebView(context: Context, msg: Message) {
        closePopupWebView()
        val popupWebView = WebView(context).apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webViewClient = UnifiedWebViewClient(lobby.getGameHtcmdUrlAdapter())
            webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView) {
                    closePopupWebView()
                }
            }
        }
        popupWebViewContainer.addView(popupWebView)

        // msg is the one passed to onCreateWindow; its obj must be a WebViewTransport or the cast
        // throws. Sending it hands popupWebView to the opener as the new window, after it is
        // already attached to the container.
        val transport = msg.obj as WebView.WebViewTransport
        transport.webView = popupWebView
        msg.sendToTarget()
        closePopupWebViewButton.visibility = View.VISIBLE
    }

    /**
     * Messages may be shown only while the game is not flagged busy.
     */
    override fun canShowMessage() = !isGameBusy.get()

    /**
     * Installed → the presenter continues the launch. Downloading or installing → the loading
     * screen shows the current progress. In any other state nothing happens. Called once at
     * one-click launch and on every game state emission.
     */
    fun checkGameState() {
        val isGameInstalled = lobby.checkGameIsInstalled(gameInfo)
        if (isGameInstalled) {
            presenter.onGameInstalled()
        } else if (lobby.checkGameDownloading(gameInfo) || lobby.checkGameInstalling(gameInfo)) {
            val downloadProgress = lobby.getDownloadProgress(gameInfo)
            loadingScreenView.setGameDownloadProgress(downloadProgress)
        }
    }

    /**
     * With a dialog, only the exit dialog is shown. Without one, an opened game goes through
     * closeGame(), which may ask the game first; otherwise showGameAdviser may offer the advisor
     * before closing.
     */
    override fun closeGame(showCloseDialog: Boolean) {
        if (showCloseDialog) {
            lobby.getCommonDialogs().showGameExitDialog(requireActivity(), "GAME_EXIT_DIALOG")
        } else {
            if (gameWrapper.isOpenedGame()) {
                closeGame()
            } else {
                showGameAdviser()
            }
        }
    }

    /**
     * The child is destroyed only after it has been removed from the container. With no popup,
     * getChildAt returns null and only the button is hidden.
     */
    fun closePopupWebView() {
        closePopupWebViewButton.visibility = View.GONE
        val popupWebView = popupWebViewContainer.getChildAt(0) as WebView?
        popupWebViewContainer.removeAllViews()
        popupWebView?.destroy()
    }

    /**
     * The lobby's screen must be both a View and an IGameLoadingScreenView, or the cast throws. It
     * starts indeterminate until setLoadingViewProgress decides otherwise.
     */
    fun createLoadingScreenView(container: ViewGroup): IGameLoadingScreenView {
        val showGameLoadingWatermark = gameTechnologySetting.loadingWatermarkEnabled
        val isNativeGameLoaderNeeded = gameTechnologySetting.isNativeGameLoaderNeeded
        val gameLoadingScreen = lobby.createGameLoadingScreen(requireActivity(), container, gameId,
            showGameLoadingWatermark, isNativeGameLoaderNeeded)
        container.addView(gameLoadingScreen as View)
        gameLoadingScreen.setIndeterminate(true)
        return gameLoadingScreen
    }

    /**
     * Forgets the stored window session id and stops page message handling before the wrapper
     * tears the game down, so no page message is executed during the close.
     */
    override fun forceCloseGame(goToHomePage: Boolean) {
        presenter.removeWindowSessionId(requireActivity(), gameId)
        postCommunicationJob.cancelSafely()
        gameWrapper.closeForceFromWrapper(goToHomePage)
    }

    /**
     * Uses the single-argument URLDecoder.decode, which turns '+' into a space and %XX escapes
     * into characters: "a%2Fb+c" becomes "a/b c". A malformed escape throws
     * IllegalArgumentException.
     */
    open fun getDecodeUrl(url: String): String {
        return URLDecoder.decode(url)
    }

    override fun getGameContext(): IGameBusyInterface {
        return htmlGameContext
    }

    override fun getGameWrapper(): GameWrapper {
        // Assumes the hosting activity implements GameWrapper; the cast throws otherwise. Each
        // call reads requireActivity again, so it fails once the fragment is detached.
        return requireActivity() as GameWrapper
    }

    /**
     * Looked up again from the lobby on every read; nothing is cached.
     */
    val gameTechnologySetting: GameTechnologySetting
        get() = lobby.getGameTechnologySetting(gameInfo.gameTechnology)

    /**
     * Does nothing unless one-click launch is enabled. Otherwise the close button asks before
     * leaving the launch, a download or update starts if needed, and the current state is shown at
     * once.
     */
    fun handleOneClickGameLaunch() {
        if (lobby.isOneClickGameLaunchEnabled()) {
            loadingScreenView.setGameLoadingScreenListener(object : GameLoadingScreenListener {
                override fun onCloseClicked() {
                    lobby.getCommonDialogs().showGameLaunchExitDialog(requireActivity())
                }
            })
            startGameDownloadingIfNeeded()
            checkGameState()
        }
    }

    /**
     * Without forceHide the splash is hidden only in redirect mode. When it is hidden, the
     * regulation clock appears according to the fragment's real-mode flag.
     */
    override fun hideGameSplashScreen(forceHide: Boolean) {
        if (presenter.isRedirectMode || forceHide) {
            loadingScreenView.hide()
            regulationClockWrapper.showClockWidget(isRealMode)
        }
    }

    /**
     * Paired with showMultiGameLoadingScreen; it re-enables switching when the cover goes away.
     */
    fun hideMultiGameLoadingScreen() {
        loadingScreenView.hide(true)
        isMultipleGamesSwitchingEnabled = true
    }

    /**
     * Open hook: onCreate calls it before it reads or configures unifiedWebViewClient, so an
     * override must assign the field.
     */
    open fun initUnifiedWebViewClient() {
        unifiedWebViewClient = UnifiedWebViewClient(lobby.getGameHtcmdUrlAdapter())
    }

    /**
     * Applies the game WebView settings; multiple-window support and automatic window opening come
     * from lobby flags, and onCreateWindow below handles any window the page opens.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(webView: WebView, webViewClient: WebViewClient) {
        webView.setBackgroundColor(Color.BLACK)
        webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = false
            domStorageEnabled = true
            setSupportMultipleWindows(lobby.isSupportMultipleWindowsEnabled())
            javaScriptCanOpenWindowsAutomatically = lobby.isCanOpenWindowsAutomatically()
        }
        webView.webViewClient = webViewClient
        webView.webChromeClient = object : WebChromeClient() {
            // Returning true takes ownership of the new window. With supportCustomLinkInBrowser, a
            // detached throwaway WebView receives the window, its first navigation goes to
            // lobby.openUrl, and it is destroyed; otherwise a visible popup WebView is added.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, msg: Message): Boolean {
                if (gameTechnologySetting.supportCustomLinkInBrowser) {
                    val newWebView = WebView(view.context)
                    // The new window only catches the link and hands it over to the lobby
                    newWebView.webViewClient = object : WebViewClient() {
                        // Returning true stops the throwaway WebView from loading the link itself
                        // before it is destroyed.
                        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                            lobby.openUrl(this@HtmlGameFragment.requireActivity(), ExternalPageParams(url, ""))
                            newWebView.destroy()
                            return true
                        }
                    }
                    val transport = msg.obj as WebView.WebViewTransport
                    transport.webView = newWebView
                    msg.sendToTarget()
                } else {
                    addPopupWebView(view.context, msg)
                }
                return true
            }

            override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
                onConsoleMessageRecieved(cm.message(), cm.lineNumber(), cm.sourceId())
                return true
            }

            override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
                onConsoleMessageRecieved(message, lineNumber, sourceID)
            }

            fun onConsoleMessageRecieved(message: String, lineNumber: Int, sourceID: String) {
            }
        }
        // Exposes these objects to page JavaScript as window.searchCounterJSInterface and
        // window.androidJsInterface; by WebView rules they become visible from the next page load.
        webView.addJavascriptInterface(HelpSearchUpdateCounterInterface(), SEARCH_COUNTER_ID_INTERFACE)
        webView.addJavascriptInterface(HtmlGameWindowSessionIdInterface(), SESSION_ID_INTERFACE)
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Adds the reality check delegate as a lifecycle observer; added in onCreate, it catches up to
     * the current state at once. Each message from either flow is converted and executed against
     * the MessageManager handler in lifecycleScope.
     */
    private fun initSubscribers() {
        lifecycle.addObserver(realityCheckDelegate)
        // A game posts through windowPost or, as to an iOS host, window.webkit.messageHandlers (jsInterface).
        postCommunicationJob = merge(unifiedWebViewClient.postMessageFlow, unifiedWebViewClient.messagesFlow)
            .map { message -> toExecutableMessage(message) }
            .collectIn(lifecycleScope) { message -> message.execute(messageManager.handler) }
    }

    override fun isLoadingVisible(): Boolean {
        return loadingScreenView.isVisible
    }

    /**
     * Any child in the popup container counts as a visible popup.
     */
    fun isPopupWebViewVisible(): Boolean {
        return popupWebViewContainer.childCount > 0
    }

    override fun isRedirectMode(): Boolean {
        return presenter.isRedirectMode
    }

    // The game technology setting takes precedence over the integration type
    val isWrapperAllowed: Boolean
        get() {
            val gameSetting = lobby.getGameTechnologySetting(gameInfo.gameTechnology)
            // The setting's value wins whenever it is non-null; otherwise the integration type's
            // value is used, and null is treated as false. Setting false and type true → false;
            // setting null and type true → true; both null → false.
            val allowed = gameSetting.isWrapperAllowed ?: gameInfo.integrationType?.isWrapperAllowed
            return allowed == true
        }

    override fun isSupportBothScreenOrientations(): Boolean {
        return true
    }

    /**
     * True after resizeWebView(true) has set a scale of 2 on either axis.
     */
    val isWebViewScaled: Boolean
        get() = webViewContainer.scaleX != 1f || webViewContainer.scaleY != 1f

    /**
     * Start loading game
     *
     * @param url game URL
     */
    override fun loadGame(url: String) {
        // Each load restarts the launch timer, decodes the URL and clears back history.
        startEventTime = System.currentTimeMillis()
        val decodeUrl = getDecodeUrl(url)
        webView.clearHistory()
        if (!isWrapperAllowed) {
            webView.loadUrl(decodeUrl)
        } else {
            // With the wrapper, the bundled HTML is loaded using the game URL as its base URL, so
            // relative references and the page origin resolve against the game's address.
            val stream = resources.openRawResource(R.raw.wrapper_html)
            val data = IoUtils.readStream(stream)
            webView.loadDataWithBaseURL(decodeUrl, data, "text/html", "UTF-8", null)
        }
        // Both client interfaces are injected again on every loadGame, after the load has been
        // started.
        unifiedWebViewClient.injectPostMessageInterface(webView)
        unifiedWebViewClient.injectJavaScriptInterface(webView)
    }

    override fun logout() {
        // Runs in lifecycleScope, so the logout coroutine is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            lobby.logout()
        }
    }

    /**
     * Tells the lobby that the game closed and clears its UI, round and autoplay busy flags, so
     * busyFlow collectors see an idle game.
     */
    override fun onAfterFinished() {
        lobby.onGameClosed(gameInfo.id)
        gameWrapper.busyManager.forGame(gameInfo.id).notifyUiState(false)
        gameWrapper.busyManager.forGame(gameInfo.id).notifyRoundState(false)
        gameWrapper.busyManager.forGame(gameInfo.id).notifyAutoplayState(false)
    }

    /**
     * The reality check delegate sees every dialog result first, whatever its request id. HTML
     * game errors force-close on any button; the blocking dialog closes on Close and marks the
     * game ready on OK; the launch-exit dialog cancels a running one-click download before
     * closing.
     */
    override fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?) {
        realityCheckDelegate.onAlertButtonClicked(requestId, buttonType, extras)
        when (requestId) {
            AlertDialogConstants.ALERT_ID_HTML_GAME_ERROR -> {
                forceCloseGame()
            }
            AlertDialogConstants.ALERT_ID_CLOSE_GAME -> {
                if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) {
                    showGameAdviser()
                }
            }
            AlertDialogConstants.ALERT_ID_BLOCKING_GAME_DIALOG -> {
                when (buttonType) {
                    AlertDialogConstants.BUTTON_CLOSE_ID -> closeGame()
                    AlertDialogConstants.BUTTON_OK_ID -> {
                        onGameReady()
                    }
                }
            }
            AlertDialogConstants.ALERT_ID_SELF_EXCLUDED_FROM_PLAYING_DIALOG -> {
                if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) {
                    closeGame()
                }
            }
            AlertDialogConstants.ALERT_ID_CLOSE_GAME_LAUNCH -> {
                if (buttonType == AlertDialogConstants.BUTTON_POSITIVE_ID) {
                    if (lobby.isOneClickGameLaunchEnabled() && !lobby.checkGameIsInstalled(gameInfo)) lobby.cancelDownload(gameInfo)
                    closeGame()
                }
            }
            else -> {}
        }
    }

    /**
     * The exit dialog checkbox is stored as the preference to skip that dialog next time.
     */
    override fun onAlertCheckBoxStateChanged(requestId: Int, isChecked: Boolean) {
        when (requestId) {
            AlertDialogConstants.ALERT_ID_CLOSE_GAME -> {
                lobby.getGamePreferences().setNotShowExitDialogAgain(isChecked)
            }
            else -> {}
        }
    }

    override fun onAlertUrlClicked(requestId: Int, url: String) {
        openUrlWithMappingCheck(ExternalPageParams(url))
    }

    /**
     * Ignored while an IP-change re-login or a login retry is running, so the game survives
     * re-authentication.
     */
    override fun onCloseGameCommand() {
        if (!gameWrapper.isIPChangeReLoginProcessing() && !gameWrapper.isTryReLogin()) {
            forceCloseGame()
        }
    }

    /**
     * Reapplies the current scaling, so a scaled container is resized to half of the new display
     * size after rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        loadingScreenView.onConfigurationChangedPublic(newConfig)
        resizeWebView(isWebViewScaled)
    }

    /**
     * Order matters: lobby first, since everything reads it; the client is configured before
     * initWebView attaches it; the model comes before the presenter; messageManager is set before
     * initSubscribers, whose delegate and collector use it. A missing GAME_INFO argument throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lobby = gameWrapper.lobby
        gameInfo = requireNotNull(arguments?.getParcelable<LobbyGameInfo>(GAME_INFO))
        gameId = gameInfo.id
        // getBoolean returns false for a missing key, so requireNotNull fails only when the
        // arguments bundle itself is null.
        isRealMode = requireNotNull(arguments?.getBoolean(REAL_MODE))
        initUnifiedWebViewClient()
        unifiedWebViewClient.ignoreSslErrors = lobby.isSslIgnoreEnabled()
        toasterMessageManager = lobby.getToasterMessageManager()
        popupMessageManager = lobby.getPopupMessageManager()
        if (lobby.isHtmlGamePageTimeoutDisabled()) {
            unifiedWebViewClient.disableTimeout()
        }
        // The listener is set before the WebView starts loading, so no page callback is missed;
        // onDestroy clears it again.
        unifiedWebViewClient.listener = webViewStateChangedListener
        initWebView(webView, unifiedWebViewClient)
        htmlGameModel = HtmlGameModel(unifiedWebViewClient, lobby, gameInfo, isRealMode)
        presenter = HtmlGamePresenter(
            model = htmlGameModel,
            view = this,
            navigator = activity as GameContract.Navigator,
            lobby = lobby,
            lifecycleScope = lifecycleScope,
            context = requireActivity()
        )
        htmlGameContext = HtmlGameContext(
            htmlGameContractView = this,
            activity = requireActivity(),
            gameBusyManager = gameWrapper.busyManager.forGame(gameId)
        )
        htmlGameContext.gameCode = gameId
        messageManager =
            MessageManager(this, gameWrapper, gameInfo.integrationType, gameInfo.id, webView::executeJs)
        initSubscribers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_html_game, container, false)
    }

    /**
     * The WebView is removed from its container and emptied before destroy, and the listener is
     * cleared so that late client callbacks no longer reach the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        webViewContainer.removeView(webView)
        webView.removeAllViews()
        webView.destroy()
        regulationClockWrapper.onActivityDestroy()
        unifiedWebViewClient.listener = null
    }

    /**
     * Every error goes to the MessageManager; only errors that arrive before the game is ready are
     * also reported as launch failures.
     */
    override fun onErrorReceived(gameError: GameError) {
        messageManager.onGameError(gameError)
        if (!isGameReady) {
            lobby.getAnalytics()
                .sendEvent(
                    Events.just("game_failed_to_launch")
                        .withPlaceholder("{gameId}", gameId)
                )
        }
    }

    /**
     * The two checks are independent: a cancel with closeGame closes this game, and OK launches
     * the game named in the result with advisor analytics placeholders.
     */
    override fun onGameAdvisorResult(resultCode: Int, data: Intent, closeGame: Boolean) {
        if (resultCode == Activity.RESULT_CANCELED && closeGame) {
            this.closeGame()
        }
        if (resultCode == Activity.RESULT_OK) {
            val analyticsParams = HashMap<String, String>().apply {
                put("{source}", "Game Advisor")
                put("{game_source}", "game_adviser")
            }
            startGameFromResultIntent(data, analyticsParams)
        }
    }

    override fun onGameLoaded() {
        onGameReady()
    }

    /**
     * Runs once per load: the launch time is measured from startEventTime, the screen is counted,
     * the MessageManager and gameLoaded are told, and the flag is set. The clock follows the user
     * game service's real mode, not the fragment flag.
     */
    fun onGameReady() {
        if (!isGameReady) {
            lobby.getAnalytics()
                .sendEvent(
                    Events.multiStepEvent(
                        "game_launching_time",
                        startEventTime
                    ).withPlaceholder("{gameId}", gameId)
                )
            lobby.getStatistics().onScreenOpened("game")
            messageManager.onGameReady()
            htmlGameContext.gameLoaded.onNext(true)
            isGameReady = true
            regulationClockWrapper.showClockWidget(lobby.getUserGameService().isRealMode)
            if (isRealMode) {
                // In real mode waiting messages become LiveGameMode for redirect games and Enabled
                // otherwise; onViewCreated kept them Disabled until this point.
                waitingMessagesManager.state = if (isRedirectMode()) {
                    WaitingMessagesManager.WaitingMessagesState.LiveGameMode
                } else {
                    WaitingMessagesManager.WaitingMessagesState.Enabled
                }
                waitingMessagesManager.onRealModeLaunch()
            }
            // The instrumentation GAME_LOADED event is sent for every integration type except
            // UCIP.
            if (gameInfo.integrationType != GameInfo.IntegrationType.UCIP) {
                lobby.pushInstrumentationTestingEvent(InstrumentedTestingEvent.GAME_LOADED)
            }
        }
    }

    /**
     * The game's initialization request cancels the client's page timeout.
     */
    override fun onInitializationRequest(version: String, features: List<String>) {
        unifiedWebViewClient.cancelTimeout(true)
    }

    override fun onLoggedIn() {
        presenter.onLoggedIn()
    }

    override fun onLoginFailed() {
        presenter.reload()
    }

    override fun onMenuItemClick(action: Action, name: String?) {
        presenter.onMenuItemClick(action, gameInfo, name)
    }

    /**
     * The presenter's server is stopped only when the activity is finishing, not on an ordinary
     * pause; all other parts pause every time and the keyboard is hidden.
     */
    override fun onPause() {
        super.onPause()
        if (requireActivity().isFinishing) {
            presenter.stopServer()
        }
        messageManager.onPause()
        presenter.onPause()
        unifiedWebViewClient.onPause()
        loadingScreenView.onPause()
        webView.onPause()
        windowSessionManager.onPause(requireActivity())
        AndroidUtils.hideKeyboard(view)
    }

    override fun onReconnected() {
        presenter.reload()
    }

    override fun onReconnectionDialogClose() {
        forceCloseGame(true)
    }

    override fun onReload() {
        presenter.reload()
    }

    /**
     * Example: isFullScreen false → menu buttons hidden, sound off, loading screen scaled to 0.25.
     * Sound is on only when full screen and the lobby enables sound.
     */
    override fun onResize(isFullScreen: Boolean) {
        webView.executeJs(
            (if (isFullScreen) SHOW_MENU_BUTTONS_JS else HIDE_MENU_BUTTONS_JS))
        webView.executeJs(
            (if (!isFullScreen || !lobby.isSoundEnabled()) DISABLE_SOUND_JS else ENABLE_SOUND_JS))
        messageManager.sender.onResize(isFullScreen)
        loadingScreenView.setScaleFactor(if (isFullScreen) 1f else 0.25f)
        // If the loading screen is already showing, the method returns here, so neither the cover
        // nor resizeWebView runs.
        if (loadingScreenView.isVisible) {
            return
        }
        webView.visibility = View.INVISIBLE
        loadingScreenView.setProgressVisibility(false)
        showMultiGameLoadingScreen()
        // The WebView stays hidden behind the loading screen for 1500 ms, then the cover is
        // removed and the view shown again.
        webViewContainer.postDelayed({
            hideMultiGameLoadingScreen()
            webView.visibility = View.VISIBLE
        }, 1500)
        // Full screen selects the scaled layout: half-size container drawn at twice the size from
        // a top-left pivot.
        resizeWebView(isFullScreen)
    }

    /**
     * The window session manager resumes only when the game is not busy; the game screen is
     * counted only once the game is ready.
     */
    override fun onResume() {
        super.onResume()
        messageManager.onResume()
        unifiedWebViewClient.onResume()
        loadingScreenView.onResume()
        webView.onResume()
        presenter.onResume()
        if (canShowMessage()) {
            windowSessionManager.onResume(requireActivity())
        }

        if (isGameReady) {
            lobby.getStatistics().onScreenOpened("game")
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.d("HtmlGameFragment: onStart, integrationType: ${gameInfo.integrationType?.name}, gameType/gameTechnology: ${gameInfo.gameTechnology}, gameTech: ${GameInfo.GameTechnology.fromString(gameInfo.gameTechnology)}")
        // Back closes the help search field first, then an open popup; only if neither is showing
        // does the presenter handle it.
        addOnBackPressedCallback {
            when {
                gameHelpSearchField.canHide -> {
                    gameHelpSearchField.hide()
                }
                isPopupWebViewVisible() -> {
                    closePopupWebView()
                }
                else -> {
                    presenter.onBackButtonClicked()
                }
            }
        }
        // The collectors of the previous start are replaced here rather than cancelled in onStop,
        // so balance updates that arrive while the game is in the background still reach it.
        startedJobs.forEach { it.cancelSafely() }
        startedJobs.clear()
        // Errors in the user-state flow are passed to ignoreUserStateErrors, so one failure ends
        // that collector without crashing the screen.
        startedJobs += lobby.getUserStateFlow()
            .filterNotNull()
            .onEach(userStateAction())
            .catch(ignoreUserStateErrors)
            .launchIn(lifecycleScope)

        presenter.initHasGameAdvisor()
        // flowOn moves only the upstream balance flow to IO; updateBalance still runs in
        // lifecycleScope.
        startedJobs += lobby.getTotalBalanceFlow()
            .filterNotNull()
            .flowOn(Dispatchers.IO)
            .collectIn(lifecycleScope, onEach = messageManager::updateBalance)

        val isPopupMessageOnScreenFlow = popupMessageManager.isAnyMessageOnScreenFlow
        val isWaitingMessageOnScreenFlow = waitingMessagesManager.isAnyMessageOnScreenFlow
        val isWindowManagerMessageOnScreenFlow = windowSessionManager.isAnyMessageOnScreenFlow
        // True when any of the three managers shows a message. Example: popup true, waiting false,
        // window false → true; distinctUntilChanged then drops repeated trues, so the
        // MessageManager hears only changes.
        startedJobs += combine(
            isPopupMessageOnScreenFlow,
            isWaitingMessageOnScreenFlow,
            isWindowManagerMessageOnScreenFlow
        ) { popup, waiting, windowManager -> popup || waiting || windowManager }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)
            .collectIn(lifecycleScope, onEach = messageManager::onMessageShown)
        regulationClockWrapper.onActivityStart()
    }

    /**
     * Clock updates stop while the fragment is stopped; onStart restarts them through
     * onActivityStart.
     */
    override fun onStop() {
        super.onStop()
        regulationClockWrapper.stopUpdateTime()
    }

    /**
     * The loading screen is created first because showGameSplashScreen and
     * handleOneClickGameLaunch use it; the managers read here are needed by the collectors that
     * onStart creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.onViewCreated(requireContext())
        loadingScreenView = createLoadingScreenView(view.findViewById(R.id.loading_screen_container))
        val helpSearchContainer = view.findViewById<ViewGroup>(R.id.help_search_container)
        gameHelpSearchField = lobby.getHelpSearchField(requireContext())
        helpSearchContainer.addView(gameHelpSearchField as View)
        gameHelpSearchField.setHelpSearchEventListener(helpSearchStrategy)
        // The help search field receives the WebView's find-in-page results.
        webView.setFindListener(gameHelpSearchField)
        keyboardVisibilityHandler.registerEventListener(requireActivity(), object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                if (!isVisible) {
                    gameHelpSearchField.hide()
                }
            }
        })
        webViewContainer = view.findViewById(R.id.web_view_container)
        popupWebViewContainer = view.findViewById(R.id.popup_web_view_container)
        closePopupWebViewButton = view.findViewById(R.id.close_image_view)
        closePopupWebViewButton.setOnClickListener { closePopupWebView() }
        webViewContainer.addView(webView)
        // A top-left pivot makes the 2x scale of resizeWebView grow right and down from the
        // corner, so the half-size container covers the screen.
        webViewContainer.pivotX = 0f
        webViewContainer.pivotY = 0f
        windowSessionManager = lobby.getWindowSessionManager()
        waitingMessagesManager = lobby.getWaitingMessagesManager()
        (toasterMessageManager as AutoplayStateInterface).stopAutoplay
            .collectIn(lifecycleScope) { stop: Boolean ->
                if (stop) {
                    // The toaster manager must implement AutoplayStateInterface for the cast
                    // above; each true emission stops autoplay in the game.
                    messageManager.stopAutoplay()
                }
            }
        // The menu counts as busy during a round or autoplay, and each busy event may release
        // queued messages.
        gameWrapper.busyManager.forGame(gameId).busyFlow
            .collectIn(lifecycleScope) { busy: BusyManager.BusyEvent ->
                updateBusyStateMenu(busy.isGameRound || busy.isAutoplay)
                showPendingMessages(busy)
            }

        // The regulation bar is built from its container and the lobby's regulation config; later
        // hide, reload and ready calls toggle its clock.
        val vg = view.findViewById<ViewGroup>(R.id.regulations_container_html)
        regulationClockWrapper = GameRegulationBarWrapper(
            vg,
            lobby,
            gameWrapper,
            gameInfo,
            lobby.getRegulationConfig()
        )

        showGameSplashScreen()
        waitingMessagesManager.state = WaitingMessagesManager.WaitingMessagesState.Disabled

        val baseContainer = view.findViewById<ConstraintLayout>(R.id.base_container)
        addMenuButton(baseContainer)
        handleOneClickGameLaunch()
    }

    override fun openDeposit() {
        lobby.openDepositPage(requireActivity(), true)
    }

    override fun openGameHistory(gameCode: String) {
        context?.let { lobby.openGameHistory(it, gameCode) }
    }

    override fun openPage(pageType: String, url: String?, ignoreNavigation: Boolean) {
        presenter.openPage(pageType, url, ignoreNavigation)
    }

    override fun openTransactions() {
        presenter.openUrl(ExternalPageParams(UrlType.TRANSACTIONS.id, I18N.get("GAMEUI_MENU_TRANSACTIONS")))
    }

    /**
     * The URL first goes to the client's htcmd mapping; the presenter opens it only when no
     * mapping handled it.
     */
    fun openUrlWithMappingCheck(params: ExternalPageParams) {
        if (!unifiedWebViewClient.onHtcmd(params.url)) {
            presenter.openUrl(params)
        }
    }

    override fun openWithdrawal() {
        presenter.openUrl(ExternalPageParams(UrlType.WITHDRAW.id, I18N.get("LOBBY_MENU_WITHDRAW")))
    }

    override fun playForReal() {
        presenter.playForReal()
    }

    override fun redirect(url: String) {
        webView.loadUrl(url)
    }

    /**
     * Clears readiness so onGameReady runs again after the reload, and updates real mode in the
     * wrapper, fragment and model before presenter.loadGame reads it.
     */
    override fun reloadGame(isRealMode: Boolean) {
        isGameReady = false
        sendReloadGameAnalytics(isRealMode)
        loadingScreenView.setIndeterminate(true)
        gameWrapper.updateRealMode(isRealMode)
        this.isRealMode = isRealMode
        htmlGameModel.isRealMode = isRealMode
        regulationClockWrapper.showClockWidget(isRealMode)
        presenter.loadGame()
    }

    fun resizeWebView(withScale: Boolean) {
        if (withScale) {
            val displaymetrics = DisplayMetrics()
            val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displaymetrics)
            // Example: a 1080x1920 display gives a 540x960 container that is drawn at 2x, covering
            // 1080x1920 again.
            webViewContainer.layoutParams.width = displaymetrics.widthPixels / 2
            webViewContainer.layoutParams.height = displaymetrics.heightPixels / 2
            webViewContainer.scaleX = 2f
            webViewContainer.scaleY = 2f
        } else {
            // Unscaled mode restores full match-parent size at scale 1.
            val p = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            webViewContainer.layoutParams = p
            webViewContainer.scaleX = 1f
            webViewContainer.scaleY = 1f
        }
    }

    override fun saveWindowId(windowSessionId: String?) {
        presenter.saveWindowSessionId(requireActivity(), gameId, windowSessionId)
    }

    /**
     * Stores the start time for game_launch_success, then sends a play-for-real or play-for-fun
     * event followed by game_start, each with the common launch placeholders.
     */
    fun sendReloadGameAnalytics(isRealMode: Boolean) {
        lobby.getAnalytics().saveEventStartTime(
            "game_launch_success",
            System.currentTimeMillis()
        )
        val events = listOf(
            Events.just(if (isRealMode) "game_start_play_for_real" else "game_start_play_for_fun"),
            Events.just("game_start")
        )
        for (e in events) {
            lobby.sendReloadGameAnalytics(
                e.withCommonLaunchGamePlaceholders(
                    gameInfo.id,
                    gameInfo.gameType,
                    gameInfo.gameType,
                    "", "",
                    "game",
                    gameInfo.name
                ), gameInfo
            )
        }
    }

    /**
     * In redirect mode the bar stays indeterminate, though the progress value is still passed on.
     */
    override fun setLoadingViewProgress(progress: Int) {
        val useIndeterminate = presenter.isRedirectMode
        loadingScreenView.setIndeterminate(useIndeterminate)
        loadingScreenView.setProgress(progress)
    }

    override fun setLoadingVisible(value: Boolean) {
        loadingScreenView.setVisible(value)
    }

    /**
     * Native messages are skipped in redirect mode or when the technology setting disables them.
     */
    override fun shouldSkipMessage(): Boolean {
        return presenter.isRedirectMode || lobby.getGameTechnologySetting(gameInfo.gameTechnology).disableNativeMessages
    }

    /**
     * The presenter is not notified for this load, because the listener ignores about:blank.
     */
    override fun showBlankPage() {
        webView.setBackgroundColor(Color.BLACK)
        webView.loadUrl(ABOUT_BLANK_URL)
    }

    override fun showDiscoveryDialogCommand() {
        activity?.let { lobby.showFSB2DiscoveryDialog(it) }
    }

    override fun showFatalError() {
        lobby.getCommonDialogs().builder()
            .message(I18N.get("LOBBY_GAME_ERROR_GAME_UNAVAILABLE"))
            .requestId(AlertDialogConstants.ALERT_ID_HTML_GAME_ERROR)
            .show(requireActivity())
    }

    /**
     * The advisor opens only when the presenter found one and the lobby wants it on exit;
     * otherwise the game closes.
     */
    fun showGameAdviser() {
        if (presenter.hasGameAdviser && lobby.shouldShowGameAdvisorOnExit()) {
            gameWrapper.openGameAdvisor(gameId, true)
        } else {
            closeGame()
        }
    }

    /**
     * A one-click game that is not installed yet starts at zero download progress; any other game
     * starts at zero load progress.
     */
    override fun showGameSplashScreen() {
        loadingScreenView.show()
        if (lobby.isOneClickGameLaunchEnabled() && !lobby.checkGameIsInstalled(gameInfo)) {
            loadingScreenView.setGameDownloadProgress(0)
        } else {
            loadingScreenView.setProgress(0)
        }
    }

    override fun showGameSwitchUnavailable() {
        lobby.getCommonDialogs().builder()
            .message(I18N.get("LOBBY_GAME_ERROR_GAME_UNAVAILABLE"))
            .show(requireActivity())
    }

    override fun showHelpSearch() {
        gameHelpSearchField.show()
    }

    override fun showLogin() {
        gameWrapper.showLogin()
    }

    fun showMultiGameLoadingScreen() {
        loadingScreenView.show()
        isMultipleGamesSwitchingEnabled = false
    }

    override fun showNoInternetError() {
        lobby.getCommonDialogs().builder()
            .message(I18N.get("LOBBY_NO_INTERNET_MESSAGE"))
            .requestId(AlertDialogConstants.ALERT_ID_HTML_GAME_ERROR)
            .show(requireActivity())
    }

    /**
     * Popups wait for both the round and autoplay to end; toasts wait only for the round. Example:
     * no round but autoplay on → only toasts are processed.
     */
    fun showPendingMessages(busy: BusyManager.BusyEvent) {
        if (!busy.isGameRound && !busy.isAutoplay) {
            popupMessageManager.processPendingMessages()
        }
        if (!busy.isGameRound) {
            toasterMessageManager.processPendingMessagesAfterGameRound()
        }
    }

    /**
     * Returns early for installed games. Otherwise it collects state and progress while the
     * lifecycle is at least started, then downloads a missing or paused game or updates an
     * outdated one; any other state starts nothing.
     */
    fun startGameDownloadingIfNeeded() {
        if (lobby.checkGameIsInstalled(gameInfo)) {
            return
        }
        // The screen listens to the game's state before the download starts, so that it sees each change.
        lobby.getGameStateFlow(gameInfo)
            .flowWithLifecycle(lifecycle)
            .collectIn(lifecycleScope) { _: Boolean -> checkGameState() }
        lobby.getDownloadProgressFlow(gameInfo)
            .flowWithLifecycle(lifecycle)
            .collectIn(lifecycleScope) { progress: Int -> loadingScreenView.setGameDownloadProgress(progress) }
        if (lobby.checkGameNeedToDownload(gameInfo) || lobby.checkGameIsPaused(gameInfo)) {
            loadingScreenView.setGameDownloadProgress(0)
            lobby.downloadGame(gameInfo)
        } else if (lobby.checkGameNeedToUpdate(gameInfo)) {
            loadingScreenView.setGameDownloadProgress(0)
            lobby.updateGame(gameInfo)
        }
    }

    /**
     * Reads the game id from the "gameID" extra; without it nothing is launched.
     */
    fun startGameFromResultIntent(data: Intent, analyticsParams: Map<String, String>?) {
        val gameId = data.getStringExtra("gameID")
        gameId?.let {
            val params = LaunchGameParams(gameId)
            if (analyticsParams != null) {
                params.analyticsParams = analyticsParams
            }
            gameWrapper.launchGame(params)
        }
    }

    override fun switchGame(params: LaunchGameParams) {
        lobby.switchGame(requireActivity(), params)
    }

    override fun switchToGame(gameId: String, params: Map<String, String>) {
        val launchGameParams = LaunchGameParams(gameId, analyticsParams = params)
        // When the target game is installed, the current game is force-closed before the launch.
        if (lobby.isGameInstalled(gameId, launchGameParams)) {
            forceCloseGame()
        }
        activity?.let { lobby.launchGame(it, launchGameParams) }
    }

    override fun closeGame() {
        // The game is asked to close itself only when the MessageManager requires it and the
        // fragment is resumed; a backgrounded fragment force-closes at once.
        if (messageManager.isCloseRequestNeeded && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            messageManager.closeGameRequest()
        } else {
            forceCloseGame()
        }
    }

    override fun allowShowFSB2Dialog(): Boolean {
        return false
    }

    override fun canShowWaitingMessages(): Boolean {
        return true
    }

    override suspend fun finalize() {
        // Cancels the page message collector on the main thread and returns once the completable
        // finishes.
        withContext(Dispatchers.Main) {
            completableCoroutine<Unit> { completable ->
                postCommunicationJob.cancelSafely()
                completable.complete(Unit)
            }
        }
    }

    /**
     * Methods of a JavascriptInterface object are called by the WebView on a background thread, so
     * saveWindowId is reached from that thread.
     */
    inner class HtmlGameWindowSessionIdInterface {
        @JavascriptInterface
        fun updateWindowID(windowSessionId: String?) {
            saveWindowId(windowSessionId)
        }
    }

    inner class HelpSearchUpdateCounterInterface {
        @JavascriptInterface
        fun updateSearchCounter(currentPageNumber: Int, totalMatchesCount: Int) {
            // Switches to the main thread, because the counter is a view and the call arrives from
            // the JavaScript thread.
            lifecycleScope.launch(Dispatchers.Main) {
                gameHelpSearchField.updateCounter(currentPageNumber, totalMatchesCount)
            }
        }
    }

    companion object {
        const val GAME_INFO = "GAME_INFO"
        const val REAL_MODE = "REAL_MODE"
        /**
         * Each snippet is wrapped in try/catch, so a page without these elements does nothing
         * instead of throwing.
         */
        const val HIDE_MENU_BUTTONS_JS =
            "try {document.getElementById('quickMenuButton').style.display = 'none';document.getElementById('mainMenuButton').style.display = 'none';document.getElementsByClassName('btnQuickMenuContainer')[0].style.display = 'none';} catch (err) {}"
        const val SHOW_MENU_BUTTONS_JS =
            "try {document.getElementById('quickMenuButton').style.display = '';document.getElementById('mainMenuButton').style.display = '';document.getElementsByClassName('btnQuickMenuContainer')[0].style.display = '';} catch (err) {}"
        /**
         * Sound is toggled by dispatching the custom window events nativeSoundOn and
         * nativeSoundOff, which the game page may listen for.
         */
        const val ENABLE_SOUND_JS = "try {window.dispatchEvent(new Event('nativeSoundOn'));} catch (err) {}"
        const val DISABLE_SOUND_JS = "try {window.dispatchEvent(new Event('nativeSoundOff'));} catch (err) {}"
        const val SEARCH_COUNTER_ID_INTERFACE = "searchCounterJSInterface"
        const val SESSION_ID_INTERFACE = "androidJsInterface"
        const val ABOUT_BLANK_URL = "about:blank"
        /**
         * The bundle is read back in onCreate; a null game is stored as is and makes onCreate's
         * requireNotNull fail.
         */
        fun newInstance(game: LobbyGameInfo?, realMode: Boolean): HtmlGameFragment {
            return HtmlGameFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(GAME_INFO, game)
                    putBoolean(REAL_MODE, realMode)
                }
            }
        }
    }
}
