/*
 * Hosts a login web page in a WebView that the fragment builds itself in createPresenter, and
 * passes page events through a StateChangedListener to the presenter, which answers through the
 * View methods to load URLs, run JavaScript, navigate and show retry, error or progress UI. The
 * listener is attached in onStart and detached in onStop, so page callbacks reach the presenter
 * only while the fragment is started. With retainInstance set, the same WebView and client outlive
 * view recreation: onViewCreated adds the WebView to the container and onDestroyView removes it.
 * Retry visibility, the loading flag and stayOnPageAfterLogin go into the saved-state bundle and
 * are read back in onViewCreated and createPresenter. Biometrics dialog callbacks are forwarded to
 * the BiometricsDecorator built with the presenter.
 */
package com.bralevo.unified.login.weblogin

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.keyboard.KeyboardVisibilityEventListener
import com.bralevo.keyboard.KeyboardVisibilityHandler
import com.bralevo.middle.model.config.getHtcmdConfig
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.ext.executeJs
import com.bralevo.unified.commons.fa.FAHelper
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.HtcmdMitIdAuthHandler
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.dialogs.alert.AlertDialogFragmentSupport
import com.bralevo.unified.dialogs.biometrics.login.web.WebBiometricsLoginDialog
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.login.biometrics.BiometricsDecorator
import com.bralevo.unified.login.biometrics.BiometricsHelper
import com.bralevo.unified.login.biometrics.web.WebBiometricsHelperImpl
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.LoadingView

class WebLoginFragment : BaseLoginFragment<WebLoginContract.Presenter, BaseLoginContract.BaseLoginContainer>(), WebLoginContract.View,
    AlertButtonListener, WebBiometricsLoginDialog.Listener {

    /**
     * Assigned only in createPresenter; the lifecycle overrides below read it, so any of them
     * running before createPresenter throws UninitializedPropertyAccessException.
     */
    lateinit var webViewClient: UnifiedWebViewClient

    override val configType: String
        get() = "screen_login:login"

    /**
     * View references stay null until onViewCreated looks them up; several later calls use !! on
     * them and assume that lookup has happened.
     */
    var backgroundView: View? = null
    var retryView: View? = null
    var backNavigationButton: View? = null
    var forwardNavigationButton: View? = null
    var navPanel: View? = null
    var loadingView: LoadingView? = null
    var container: ViewGroup? = null

    /**
     * Main-looper handler used only for the delayed MitID "not completed" script;
     * onMitIdAuthHandler and onDestroy clear it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Read from a string resource in createPresenter. When it is null, showRetryView falls to the
     * popup branch, while hideRetryView falls to hiding the full-screen view.
     */
    private var retryStyle: RetryStyle? = null

    /**
     * Built in code rather than inflated, so it can outlive the fragment's view under
     * retainInstance.
     */
    private var webView: WebView? = null

    private var keyboardVisibilityHandler: KeyboardVisibilityHandler? = null

    private var model: WebLoginContract.Model? = null

    /**
     * Holds the same decorator as biometricsHelper; the WebBiometricsLoginDialog.Listener
     * overrides below only forward to it and do nothing while it is null.
     */
    private var webBiometricsDialogListener: WebBiometricsLoginDialog.Listener? = null

    /**
     * Mirrors the loading view's visibility so it can be saved under LOADING_VIEW_SHOWN and
     * restored after recreation.
     */
    private var loadingViewShown = false

    private val webViewClientListener = object : UnifiedWebViewClient.StateChangedListener {
        override fun setIframeTitle(title: String) {
            super.setIframeTitle(title)
        }

        // Returns false when no presenter exists yet; otherwise the presenter decides for each
        // URL.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return presenter?.shouldOverrideUrlLoading(url) ?: false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            presenter?.onStartLoadingPage(url)
        }

        // Nothing happens without a presenter; otherwise the buttons are enabled from the
        // WebView's current back and forward history once the page has finished.
        override fun onPageFinished(view: WebView, url: String) {
            if (presenter == null) {
                return
            }
            presenter?.onFinishLoadingPage()
            backNavigationButton!!.isEnabled = webView!!.canGoBack()
            forwardNavigationButton!!.isEnabled = webView!!.canGoForward()
        }

        // Load errors, SSL errors and timeouts all end in the same presenter call, so the retry UI
        // does not tell them apart.
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?,
                failingUrl: String?) {
            presenter?.onPageLoadingError()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
            presenter?.onPageLoadingError()
        }

        override fun onPageTimeout() {
            presenter?.onPageLoadingError()
        }

        // History is read inside runOnUiThread because WebView methods must be called on the UI
        // thread. The panel shows when either direction is possible; on a first page with no
        // history both are false and the panel is GONE.
        override fun onInterceptRequest() {
            AndroidUtils.runOnUiThread {
                val canBack = webView!!.canGoBack()
                val canForward = webView!!.canGoForward()
                backNavigationButton?.isEnabled = canBack
                forwardNavigationButton?.isEnabled = canForward
                navPanel?.visibility = if (canBack || canForward) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        /**
         * Bundle keys and alert request ids; onAlertButtonClicked matches the request ids and
         * dismissal finds the popup by RETRY_DIALOG.
         */
        val RETRY_VISIBLE = "retryVisible"
        const val LOADING_VIEW_SHOWN = "loadingViewShown"
        val ALERT_ID_RETRY = 1001
        val ALERT_ID_ERROR = 2000

        val ERROR_DIALOG = "errorDialog"
        val RETRY_DIALOG = "retryDialog"
        val STAY_ON_PAGE_AFTER_LOGIN = "stayOnPageAfterLogin"

        fun builder() = Builder()
    }

    class Builder : BaseLoginFragment.Builder<WebLoginFragment>() {

        override fun createFragment() = WebLoginFragment()
    }

    /**
     * Pauses the client as well as the WebView; onResume resumes both in the same order.
     */
    override fun onPause() {
        super.onPause()
        webViewClient.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webViewClient.onResume()
        webView?.onResume()

    }

    override fun onStart() {
        super.onStart()
        webViewClient.listener = webViewClientListener
    }

    override fun onStop() {
        super.onStop()
        // Detached so that no callback reaches this fragment after it stops; cookies are then
        // synced on every stop.
        webViewClient.listener = null
        middle.cookies.sync()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A View can have only one parent, so the retained WebView must leave the old container
        // before onViewCreated adds it to the new one.
        container!!.removeView(webView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerView.setTitleWithMode(I18N["LOBBY_LOGIN_SCREEN_TITLE"])
        headerView.removeMode(HeaderViewType.USER_CONTROL)

        // Navigation styles come from the shared "webview_navbar:external_page" config, while the
        // page's own pageConfig styles the background, progress and retry views.
        val commonStyle = middle.lobbyRepository.commonStyles.requireConfigStyle("webview_navbar:external_page")
        val navigationBackButtonStyle = commonStyle.getStyleByKey("button:back_navigation_button")
        val navigationForwardButtonStyle = commonStyle.getStyleByKey("button:forward_navigation_button")
        val navigationPanelStyle = commonStyle.getStyleByKey("view:navigation_panel")

        backgroundView = findViewById(R.id.screen_background)
        container = findViewById(R.id.loginWebViewContainer) as ViewGroup?
        navPanel = findViewById(R.id.external_page_nav_panel)
        loadingView = findViewById(R.id.webLoginLoadingView) as LoadingView?
        loadingView?.progressView?.isIndeterminate = true
        backNavigationButton = findViewById(R.id.external_navigation_back)
        forwardNavigationButton = findViewById(R.id.external_navigation_forward)
        backNavigationButton?.setOnClickListener { presenter?.onBackNavigation() }
        forwardNavigationButton?.setOnClickListener { presenter!!.onForwardNavigation() }
        backNavigationButton!!.applyButtonStyle(navigationBackButtonStyle)
        forwardNavigationButton!!.applyButtonStyle(navigationForwardButtonStyle)
        retryView = findViewById(R.id.retryContainer)
        // Reattaches the WebView that createPresenter built, so createPresenter has to have run
        // before the view is created.
        container!!.addView(webView)
        backgroundView?.applyBackground(pageConfig)
        // The progress style is optional; with none the progress view keeps its default look.
        val style = pageConfig.getStyleByKey("progress:progress_")
        if (style != null) {
            loadingView!!.progressView.applyStyle(style)
        }
        if (loadingView != null)
            loadingView!!.applyBasicStyle(middleLayer = middle)
        if (navigationPanelStyle != null) {
            navPanel?.applyBasicStyle(navigationPanelStyle)
        }
        retryView?.applyBasicStyle(pageConfig)
        val retryText = findViewById<TextView>(R.id.retryText)!!
        retryText.applyStyle(pageConfig.getStyleByKey("label:retry_label"))
        retryText.text = I18N["LOBBY_ERROR_PERFORMING_LOGIN"]
        val retryButton = findViewById<Button>(R.id.retry)!!
        retryButton.applyButtonStyle(pageConfig.getStyleByKey("button:retry"))
        retryButton.text = I18N["LOBBY_POPUP_RETRY"]
        retryButton.setOnClickListener { presenter!!.onRetryClicked() }
        // Retry view is hidden unless a saved bundle says it was visible; a fresh start always
        // begins hidden.
        val isRetryVisible = savedInstanceState != null && savedInstanceState.getBoolean(RETRY_VISIBLE, false)
        retryView!!.visibility = if (isRetryVisible) View.VISIBLE else View.GONE
        keyboardVisibilityHandler = KeyboardVisibilityHandler().also {
            it.registerEventListener(requireActivity(), object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isShowing: Boolean) {
                    // When the keyboard closes, the panel is shown even if there is no history;
                    // the next onInterceptRequest recomputes it from the history.
                    navPanel?.visibility = if (isShowing) View.GONE else View.VISIBLE
                }
            })
        }
        if (savedInstanceState != null) {
            // The loading state is restored only when the key exists, so a bundle without it
            // leaves the view as inflated.
            if (savedInstanceState.containsKey(LOADING_VIEW_SHOWN)) {
                loadingViewShown = savedInstanceState.getBoolean(LOADING_VIEW_SHOWN)
                setProgressIndicator(loadingViewShown)
            }
        }
    }

    override fun scrollContentUp() {
        webView?.scrollTo(0, 0)
    }

    override fun getShownUrl(): String {
        // Throws if the WebView is missing or has not loaded a URL yet, since both values are
        // forced non-null.
        return webView!!.url!!
    }

    override fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun executeJs(js: String) {
        webView?.executeJs(js)
    }

    override fun loadUrlInCustomTab(url: String) {
        // JavaScript strings handed back from the custom tab flow are run in this page's WebView.
        Utils.loadUrlInCustomTab(context, url) { executeJs(it) }
    }

    override fun openUrlAsExternalPage(url: String) {
        middle.lobby.openUrl(context, ExternalPageParams(url))
    }

    override fun goBack() {
        webView?.goBack()
    }

    override fun goForward() {
        webView?.goForward()
    }

    override fun showRetryView() {
        when (retryStyle) {
            RetryStyle.FullScreen -> showRetryFullScreen()
            else -> showRetryPopup()
        }
    }

    /**
     * The popup is found by its RETRY_DIALOG tag and dismissed allowing state loss, so hiding
     * still works after state has been saved.
     */
    override fun hideRetryView() {
        when (retryStyle) {
            RetryStyle.FullScreen -> retryView!!.visibility = View.GONE
            RetryStyle.Popup -> {
                val dialog = childFragmentManager.findFragmentByTag(RETRY_DIALOG)
                if (dialog is AlertDialogFragmentSupport) {
                    dialog.dismissAllowingStateLoss()
                }
            }
            else -> retryView!!.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Needs retryView and model set; these three values are read back in onViewCreated and
        // createPresenter.
        outState.putBoolean(RETRY_VISIBLE, retryView!!.visibility == View.VISIBLE)
        outState.putBoolean(STAY_ON_PAGE_AFTER_LOGIN, model!!.stayOnPageAfterLogin())
        outState.putBoolean(LOADING_VIEW_SHOWN, loadingViewShown)
    }

    override fun showError(message: String) {
        showErrorAlert(message)
    }

    override fun clearPassword() {}

    override fun showLocalError(message: String) {
        showErrorAlert(message)
    }

    override fun setProgressIndicator(isShown: Boolean) {
        super.setProgressIndicator(isShown)
        loadingViewShown = isShown
        // Showing the loading view also hides the keyboard, so the progress indicator is not
        // covered while it runs.
        loadingView!!.visibility = if (isShown) View.VISIBLE else View.GONE
        if (isShown) {
            AndroidUtils.hideKeyboard(webView)
        }
    }

    override fun setTitle(title: String?) {
        headerView.title = title
    }

    override fun onAlertButtonClicked(requestId: Int, buttonID: Int, data: Bundle?) {
        when (requestId) {
            // 0: positive button (retry), 2: negative button (close)
            ALERT_ID_RETRY -> when (buttonID) {
                Alert.BUTTON_POSITIVE -> presenter!!.onRetryClicked()
                Alert.BUTTON_NEGATIVE -> presenter!!.onCloseClicked()
            }
            // The error alert has only an OK button, so any button id on it counts as OK.
            ALERT_ID_ERROR -> presenter!!.onErrorButtonOkClicked()
            else -> super.onAlertButtonClicked(requestId, buttonID, data)
        }
    }

    fun showErrorAlert(error: String?) {
        // Shown under the ERROR_DIALOG tag with ALERT_ID_ERROR, which onAlertButtonClicked maps to
        // onErrorButtonOkClicked.
        Alert.builder()
            .requestId(ALERT_ID_ERROR)
            .message(error)
            .positiveButton(I18N["LOBBY_BUTTON_OK"])
            .show(childFragmentManager, ERROR_DIALOG)
    }

    fun showRetryFullScreen() {
        retryView!!.visibility = View.VISIBLE
    }

    fun showRetryPopup() {
        val alert = Alert.builder()
            .requestId(ALERT_ID_RETRY)
            .message(I18N["LOBBY_EXTERNAL_PAGE_CANT_OPEN_PAGE"])
            .negativeButton(I18N["LOBBY_POPUP_CLOSE"])
            .positiveButton(I18N["LOBBY_POPUP_RETRY"])
        // When the fragment is not added, the alert is built but never shown, and the retry prompt
        // is dropped.
        if (isAdded) {
            alert.show(childFragmentManager, RETRY_DIALOG)
        }
    }

    override fun createPresenter(savedInstanceState: Bundle?,
            gameInfo: GameInfo?,
            menuItemStyle: MenuItemWrapperStyle?,
            analyticsParams: Map<String, String?>?,
            biometricsModel: BiometricsHelper.Model,
            loginPopupsManager: LoginPopupsManager): WebLoginContract.Presenter {
        // Keeps this instance, and with it the WebView, client and model, across configuration
        // changes.
        retainInstance = true

        // valueOf throws IllegalArgumentException when the resource text matches no RetryStyle
        // constant name exactly, for example a value in different letter case.
        retryStyle = RetryStyle.valueOf(getString(R.string.web_login_retry_style))

        webView = WebView(context).also {
            it.id = R.id.webview
            it.setBackgroundColor(Color.TRANSPARENT)
        }

        val repository = middle.repository

        // The "deepLinking" command mapping config is passed to the URL adapter the client is
        // built with.
        val callbacksUrl = middle.repository.commandMappingConfig.getHtcmdConfig("deepLinking")
        webViewClient = UnifiedWebViewClient(Html5HtcmdConfigUrlAdapter(callbacksUrl)).also {
            // The client's timeout is disabled, and whether SSL errors are ignored follows the
            // licensee setting.
            it.disableTimeout()
            it.ignoreSslErrors = repository.configs.licenseeSettings.isIgnoreSslErrors
        }

        webView!!.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = false
            domStorageEnabled = true
            // Third-party cookies are accepted for this WebView, and mixed content is never
            // allowed, so an HTTPS page cannot load HTTP sub-resources.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        webView!!.webViewClient = webViewClient
        webView!!.webChromeClient = object : WebChromeClient() {
            fun onConsoleMessageRecieved(message: String, lineNumber: Int, sourceID: String) {
                Logger.d(message + " line " + lineNumber + " at url " + sourceID)
            }

            // The legacy console callback and the ConsoleMessage callback both end in the same
            // Logger.d line.
            override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
                onConsoleMessageRecieved(message, lineNumber, sourceID)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                onConsoleMessageRecieved(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
                // Returning true marks the message as handled by this client.
                return true
            }
        }

        // Cookies are cleared only on a fresh start; a restored instance keeps the existing
        // session.
        if (savedInstanceState == null) {
            middle.cookies.clear()
        }

        // A missing key or missing bundle both yield false.
        val stayOnPageAfterLogin = savedInstanceState != null && savedInstanceState.getBoolean(STAY_ON_PAGE_AFTER_LOGIN)

        model = WebLoginModel(middle.biometricsLogin, context, middle, webViewClient, middle.getUrls,
            gameInfo, this.action, menuItemStyle, stayOnPageAfterLogin, analyticsParams)

        // The decorator wraps the web biometrics helper with the licensee's touchId enabled flag.
        val decorator = BiometricsDecorator(
            WebBiometricsHelperImpl(
                middle.biometricsLogin,
                biometricsModel,
                this,
                model!!,
                middle.cookies,
                middle.settings
            ),
            middle.repository.configs.licenseeSettings.touchId.isEnabled
        )
        // One decorator instance serves as the biometrics helper, the dialog listener and the
        // popups manager's helper, so all three share its state.
        biometricsHelper = decorator
        webBiometricsDialogListener = decorator

        this.loginPopupsManager.injectBiometricsHelper(decorator)
        // The presenter receives the client's command manager and lifecycleScope.
        return WebLoginPresenter(
            middle,
            decorator,
            this,
            navigator,
            model!!,
            loginPopupsManager,
            selectBottomNavigationItem,
            lifecycleScope,
            webViewClient.commandManager,
            context
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending MitID script so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        keyboardVisibilityHandler?.unregister()
        // The UI-blocked flag is reset to false so that later screens do not inherit a blocked
        // state.
        FAHelper.isUiBlocked.onNext(false)
    }

    override fun onHtcmd(htcmdUri: String) {
        webViewClient.onHtcmd(htcmdUri)
    }

    override fun onBiometricsCancel() {
        webBiometricsDialogListener?.onBiometricsCancel()
    }

    override fun onShowStandardLoginClicked() {
        webBiometricsDialogListener?.onShowStandardLoginClicked()
    }

    override fun onBiometricsSuccess(response: String) {
        webBiometricsDialogListener?.onBiometricsSuccess(response)
    }

    override fun onBiometricsBlocked() {
        webBiometricsDialogListener?.onBiometricsBlocked()
    }

    override fun onBiometricsUnexpectedResult() {
        webBiometricsDialogListener?.onBiometricsUnexpectedResult()
    }

    override fun onCancelBiometricsClicked() {
        webBiometricsDialogListener?.onCancelBiometricsClicked()
    }

    override fun onBackButtonClicked() {
        val isBlockedUi = FAHelper.isUiBlocked.value
        // While the UI is blocked, back presses are ignored entirely.
        if (isBlockedUi) return
        AndroidUtils.hideKeyboard(activity?.currentFocus)
        super.onBackButtonClicked()
    }

    override fun onMitIdAuthHandler(js: String) {
        // Clearing the handler cancels the pending "not completed" script; only that callback is
        // ever posted to this handler.
        handler.removeCallbacksAndMessages(null)
        executeJs(js)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After returning from the MitID flow, report it as not completed unless onMitIdAuthHandler cancels this first
        if (requestCode == 513) {
            // This leaves a 2000 ms window for onMitIdAuthHandler to cancel it. Any other request
            // code posts nothing.
            handler.postDelayed({
                webView?.executeJs(HtcmdMitIdAuthHandler.makeWasNotCompletedErrorJS())
            }, 2000)
        }
    }
}
