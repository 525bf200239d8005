package com.bralevo.unified.externalpage

import com.bralevo.unified.commons.model.GameInfo
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.middle.model.config.get
import com.bralevo.unified.BaseActivity
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.net.Uri
import com.bralevo.unified.R
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.NavigableHeaderFragment
import com.bralevo.unified.login.LoginViewModel

/**
 * An in-app web page (cashier, my account, registration, help, promotions...). The page is given
 * by a url or a url id (resolved through GetUrls); the presenter drives loading, errors and the
 * htcmd commands the page sends.
 */
class ExternalPageFragment : NavigableHeaderFragment<ExternalPageContract.Presenter, ExternalPageContract.Navigator>(),
    ExternalPageContract.View {

    private var webView: WebView? = null
    private var progressView: View? = null

    private val webViewClient: UnifiedWebViewClient by lazy {
        UnifiedWebViewClient(Html5HtcmdConfigUrlAdapter(middle.repository.commandMappingConfig.get()))
    }

    override val configType: String
        get() = "screen_webview:external"

    override val activity: Activity
        get() = requireActivity()

    override fun getScreenName(): String? = arguments?.getString(KEY_PAGE_NAME)

    override fun getFragmentScope(): FragmentScope =
        arguments?.getString(KEY_SCOPE)?.let { name -> FragmentScope.values().firstOrNull { it.name == name } }
            ?: FragmentScope.NOT_SPECIFIED

    private val pageListener = object : UnifiedWebViewClient.StateChangedListener {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            presenter?.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // A page opened with the post-message wrapper has its window messages handed on to windowPost.
            if (arguments?.getBoolean(KEY_USE_POST_MESSAGE_WRAPPER) == true) webViewClient.addJsPostMessageInterfaceListener(view)
            checkNavigationButtonsState()
            presenter?.onPageFinished()
        }

        override fun onPageTimeout() {
            presenter?.onPageTimeout()
        }

        override fun onReceivedError(view: WebView, request: Int, error: String?, errorDescription: String?) {
            presenter?.onWebViewError()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            presenter?.shouldOverrideUrlLoading(url) == true

        // Called on the page's JavaScript thread.
        override fun setIframeTitle(title: String) {
            lifecycleScope.launch { IframeTitleUpdater(this@ExternalPageFragment, title)(this) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_external_page, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = arguments ?: Bundle()
        webView = view.findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            val zoom = args.getBoolean(KEY_ZOOM_SUPPORTED)
            settings.setSupportZoom(zoom)
            settings.builtInZoomControls = zoom
            settings.displayZoomControls = false
            webViewClient = this@ExternalPageFragment.webViewClient
            // The page's bridges: jsInterface, which the client's page-start script gives the page's
            // window.webkit.messageHandlers, and windowPost (post messages and the iframe title).
            with(this@ExternalPageFragment.webViewClient) {
                setWebViewStateListener(pageListener)
                injectJavaScriptInterface(this@apply)
                injectPostMessageInterface(this@apply)
                middle.devicePrint.inject(this@apply, messagesFlow)
            }
            if (args.getBoolean(KEY_OPEN_NEW_WINDOW_IN_BROWSER)) {
                settings.setSupportMultipleWindows(true)
                webChromeClient = object : WebChromeClient() {
                    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                        view.hitTestResult.extra?.let { presenter?.onOpenUrlInNewWindow(it) }
                        return false
                    }
                }
            }
        }
        if (args.getBoolean(KEY_HIDE_TIME_STATUS_BAR)) {
            (requireActivity() as? BaseActivity)?.timeStatusBarView?.visibility = View.GONE
        }
        progressView = view.findViewById(R.id.progress_view)
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(KEY_TITLE)?.let { headerView.setTitleWithMode(it) }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        progressView = null
        super.onDestroyView()
    }

    override fun createPresenter(savedInstanceState: Bundle?): ExternalPageContract.Presenter {
        val args = arguments ?: Bundle()
        val model = ExternalPageModel(
            requireContext(),
            webViewClient,
            middle,
            args.getString(KEY_URL_ID),
            args.getString(KEY_URL),
            args.getString(KEY_URL),
            args.getParcelable(KEY_GAME_INFO),
            args.getBundle(KEY_QUERY_PARAMS),
            args.getBundle(KEY_PARAMETERS)
        )
        val loginPopupsManager = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
            .getLoginPopupsManager(childFragmentManager, null, savedInstanceState, true)
        return ExternalPagePresenter(
            this,
            navigator,
            model,
            loginPopupsManager,
            middle,
            lifecycleScope,
            webViewClient.commandManager,
            requireContext()
        )
    }

    override fun onBackNavigationCallback(): OnBackPressedCallback =
        requireActivity().addOnBackPressedCallback { presenter?.onBackNavigation() }.also { refreshBackPressCallbackState() }

    /**
     * The page handles back itself while its web view can go back.
     */
    fun refreshBackPressCallbackState() {
        if (arguments?.getBoolean(KEY_NO_NAVIGATION) == true) {
            onBackPressedCallback?.isEnabled = false
            return
        }
        onBackPressedCallback?.isEnabled = webView?.canGoBack() == true || presenter?.isBackUrlEmpty() == false
    }

    /**
     * Called when the page navigated; back handling follows the web view's history.
     */
    fun checkNavigationButtonsState() {
        refreshBackPressCallbackState()
    }

    override fun loadUrl(url: String?, forceLoad: Boolean): Boolean {
        val view = webView ?: return false
        if (url.isNullOrEmpty()) return false
        if (!forceLoad && url == view.url) return false
        view.loadUrl(url)
        return true
    }

    override fun reload() {
        webView?.reload()
    }

    override fun goBackNavigation() {
        webView?.goBack()
        checkNavigationButtonsState()
    }

    override fun goForward() {
        webView?.goForward()
        checkNavigationButtonsState()
    }

    override fun stopLoading() {
        webView?.stopLoading()
    }

    override fun showProgressView() {
        progressView?.visibility = View.VISIBLE
    }

    override fun hideProgressView() {
        progressView?.visibility = View.GONE
    }

    override fun showRetryDialog(message: String, mode: Int) {
        val builder = Alert.builder().requestId(ALERT_ID_RETRY).message(message)
        if (mode and ExternalPageContract.RetryMode != 0) builder.positiveButton(getString(android.R.string.ok)).positiveButtonId(BUTTON_RETRY)
        if (mode and ExternalPageContract.OkMode != 0) builder.neutralButton(getString(android.R.string.ok)).neutralButtonId(BUTTON_OK)
        if (mode and ExternalPageContract.CloseMode != 0) builder.negativeButton(getString(android.R.string.cancel)).negativeButtonId(BUTTON_CLOSE)
        builder.show(childFragmentManager, RETRY_DIALOG)
    }

    override fun hideRetryDialog() {
        (childFragmentManager.findFragmentByTag(RETRY_DIALOG) as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun showTermsAndConditions(text: String) {
        middle.lobby.commonDialogs.showTermsAndConditionsDialog(text, childFragmentManager, ALERT_ID_TERMS_AND_CONDITIONS)
    }

    /**
     * The server time offset the page asked for, kept for the screen's clock.
     */
    var serverTimeOffset: ServerTimeOffsetInfo? = null
        private set

    override fun showServerTime(offset: ServerTimeOffsetInfo) {
        serverTimeOffset = offset
    }

    override fun shouldLogoutAfterLostConnection(): Boolean =
        arguments?.getBoolean(KEY_LOGOUT_ON_LOST_CONNECTION) ?: false

    override fun scrollContentUp() {
        webView?.scrollTo(0, 0)
    }

    override fun executeJs(jsCode: String) {
        webView?.evaluateJavascript(jsCode, null)
    }

    override fun openUrlAsExternalPage(url: String) {
        navigator.openUrl(ExternalPageParams(url))
    }

    override fun getShownUrl(): String? = webView?.url

    /**
     * The page's own (iframe) title replaces the header title unless the page was opened with
     * ignoreWebViewTitle.
     */
    override fun setTitle(title: String?) {
        if (arguments?.getBoolean(KEY_IGNORE_WEB_VIEW_TITLE) == true) return
        headerView.setTitleWithMode(title)
    }

    override fun loadUrlInCustomTab(url: String) {
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
    }

    /**
     * Builds an external page: the page (url or url id), the name and scope it is tracked under,
     * and the parameters added to its url.
     */
    class Builder : HeaderFragment.Builder<ExternalPageFragment>() {
        var url: String? = null
        var urlId: String? = null
        var pageName: String? = null
        var scope: FragmentScope? = null
        var parameters: Bundle? = null
        var queryParams: Bundle? = null
        var logoutOnLostConnection = false
        var gameInfo: GameInfo? = null
        var noNavigation = false
        var ignoreWebViewTitle = false
        var zoomSupported = false
        var usePostMessageWrapper = false
        var openNewWindowUrlInExternalBrowser = false
        var hideTimeStatusBar = false

        fun withUrl(url: String?) = apply { this.url = url }

        fun withTitle(title: String?) = apply { this.title = title }

        fun withUrlId(urlId: String?) = apply { this.urlId = urlId }

        fun withPageQuery(query: Bundle?) = apply { queryParams = query }

        fun withNoDeposit(noDeposit: Boolean) = apply { if (noDeposit) noDepositButton() }

        fun setHideHeaderButtons(hide: Boolean) = apply { if (hide) hideHeaderButtons() }

        /**
         * The game the user wanted before registering; the page hands it on after sign-up.
         */
        fun withGameFromRegistration(gameInfo: GameInfo?) = apply { this.gameInfo = gameInfo }

        fun ignoreWebViewTitle() = apply { ignoreWebViewTitle = true }

        fun withZoomSupport() = apply { zoomSupported = true }

        fun withPostMessageWrapper(use: Boolean) = apply { usePostMessageWrapper = use }

        fun openNewWindowUrlInExternalBrowser(open: Boolean) = apply { openNewWindowUrlInExternalBrowser = open }

        /**
         * [hidden] is the launcher's choice for the regulation (time status) bar over this page.
         */
        fun withTimeStatusBarIfRepresented(hidden: Boolean) = apply { hideTimeStatusBar = hidden }

        /**
         * Leaves the header with its title and back button only: no deposit button.
         */
        fun hideHeaderButtons() = apply { noDepositButton() }

        fun withPageName(pageName: String?) = apply { this.pageName = pageName }

        fun withScope(scope: FragmentScope?) = apply { this.scope = scope }

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            args.putString(KEY_URL, url)
            args.putString(KEY_URL_ID, urlId)
            args.putString(KEY_PAGE_NAME, pageName ?: url ?: urlId)
            args.putString(KEY_SCOPE, scope?.name)
            args.putBundle(KEY_PARAMETERS, parameters)
            args.putBundle(KEY_QUERY_PARAMS, queryParams)
            args.putBoolean(KEY_LOGOUT_ON_LOST_CONNECTION, logoutOnLostConnection)
            args.putParcelable(KEY_GAME_INFO, gameInfo)
            args.putBoolean(KEY_NO_NAVIGATION, noNavigation)
            args.putBoolean(KEY_IGNORE_WEB_VIEW_TITLE, ignoreWebViewTitle)
            args.putBoolean(KEY_ZOOM_SUPPORTED, zoomSupported)
            args.putBoolean(KEY_USE_POST_MESSAGE_WRAPPER, usePostMessageWrapper)
            args.putBoolean(KEY_OPEN_NEW_WINDOW_IN_BROWSER, openNewWindowUrlInExternalBrowser)
            args.putBoolean(KEY_HIDE_TIME_STATUS_BAR, hideTimeStatusBar)
        }

        override fun createFragment(): ExternalPageFragment = ExternalPageFragment()
    }

    companion object {
        const val KEY_URL = "external_page_url"
        const val KEY_URL_ID = "external_page_url_id"
        const val KEY_PAGE_NAME = "external_page_name"
        const val KEY_SCOPE = "external_page_scope"
        const val KEY_PARAMETERS = "external_page_parameters"
        const val KEY_QUERY_PARAMS = "external_page_query_params"
        const val KEY_TITLE = "external_page_title"
        const val KEY_LOGOUT_ON_LOST_CONNECTION = "external_page_logout_on_lost_connection"
        const val KEY_GAME_INFO = "external_page_game_info"
        const val KEY_NO_NAVIGATION = "external_page_no_navigation"
        const val KEY_IGNORE_WEB_VIEW_TITLE = "external_page_ignore_web_view_title"
        const val KEY_ZOOM_SUPPORTED = "external_page_zoom_supported"
        const val KEY_USE_POST_MESSAGE_WRAPPER = "external_page_use_post_message_wrapper"
        const val KEY_OPEN_NEW_WINDOW_IN_BROWSER = "external_page_open_new_window_in_browser"
        const val KEY_HIDE_TIME_STATUS_BAR = "external_page_hide_time_status_bar"
        const val RETRY_DIALOG = "external_page_retry_dialog"
        const val ALERT_ID_RETRY = 109
        const val ALERT_ID_TERMS_AND_CONDITIONS = 18
        const val BUTTON_RETRY = 101
        const val BUTTON_CLOSE = 102
        const val BUTTON_OK = 103

        @JvmStatic
        fun builder(): Builder = Builder()

        /**
         * [noNavigation]: the page handles no back navigation through its web history.
         */
        @JvmStatic
        fun builder(noNavigation: Boolean): Builder = Builder().apply { this.noNavigation = noNavigation }

        @JvmStatic
        fun builderWithBack(): Builder = Builder().apply { withBack() }

        @JvmStatic
        fun builderWithMenu(): Builder = Builder().apply { withMenu() }

        /**
         * A page by url; [isDeposit] keeps the header's deposit button away from the cashier
         * itself.
         */
        @JvmStatic
        @JvmOverloads
        fun forUrl(
            title: String?,
            url: String,
            isDeposit: Boolean,
            showBack: Boolean = false,
            hideHeader: Boolean = false,
            scope: FragmentScope? = null,
            pageName: String? = null,
            popBackStack: Boolean = false
        ): ExternalPageFragment = page(title, showBack, hideHeader, isDeposit, popBackStack) {
            withUrl(url)
            withScope(scope)
            withPageName(pageName)
        }

        /**
         * A page by url id, resolved when it loads.
         */
        @JvmStatic
        fun forUrlId(
            title: String?,
            urlId: String,
            showBack: Boolean,
            hideHeader: Boolean,
            popBackStack: Boolean,
            scope: FragmentScope?,
            pageName: String?
        ): ExternalPageFragment = page(title, showBack, hideHeader, false, popBackStack) {
            this.urlId = urlId
            withScope(scope)
            withPageName(pageName)
        }

        /**
         * A test page; [hiddenTimeStatusBar] and [useWrapForPostMsg] travel with its parameters.
         */
        @JvmStatic
        fun forSampleUrl(title: String?, url: String, hiddenTimeStatusBar: Boolean, useWrapForPostMsg: Boolean): ExternalPageFragment =
            page(title, true, false, false, false) {
                withUrl(url)
                parameters = Bundle().apply {
                    putBoolean("hiddenTimeStatusBar", hiddenTimeStatusBar)
                    putBoolean("useWrapForPostMsg", useWrapForPostMsg)
                }
            }

        @JvmStatic
        fun forParams(params: ExternalPageParams): ExternalPageFragment =
            page(params.title, !params.hideHeaderButtons, params.hideHeader, params.noDeposit == true, params.popBackStack) {
                withUrl(params.url)
                withScope(params.fragmentScope)
                withPageName(params.statisticsPageName)
                queryParams = params.urlParams
            }

        private fun page(
            title: String?,
            showBack: Boolean,
            hideHeader: Boolean,
            noDeposit: Boolean,
            popBackStack: Boolean,
            setup: Builder.() -> Unit
        ): ExternalPageFragment {
            val builder = Builder()
            builder.title = title
            if (showBack) builder.withBack()
            if (hideHeader) builder.noHeader()
            if (noDeposit) builder.noDepositButton()
            if (popBackStack) builder.popBackStack()
            builder.noSearch()
            builder.setup()
            return builder.build()
        }
    }
}
