/*
 * Hosts one WebView that all fragments of this type share. The WebView, its client, the first
 * finished URL and the back callback live in companion-object fields. On view creation the shared
 * WebView moves into this fragment's container by swapping its MutableContextWrapper base context.
 * It is fully initialized only if it has never loaded a page; otherwise only the clients are
 * reattached. Page events go to the presenter, and the chrome client handles permissions and file
 * choosing. A PDF path runs from pdfReadyFlow through onPdfReady to zipFileDownloadedFlow, which
 * opens a local viewer. onDestroyView strips the clients and points the wrapper back at the
 * application context.
 */
package com.bralevo.unified.sportswrapper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.google.android.material.appbar.AppBarLayout
import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.middle.features.velvetec.VelveTecRequestCancelledException
import com.bralevo.middle.features.nuvei.Nuvei
import com.bralevo.middle.model.config.get
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.BaseActivity
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient
import com.bralevo.unified.commons.webkit.WebviewPermissionHandler
import com.bralevo.unified.externalpage.DialogSupportChromeClient
import com.bralevo.unified.externalpage.NestedWebView
import com.bralevo.unified.externalpage.PhotoStorageWrapper
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.header.HeaderViewType
import com.bralevo.unified.header.verticalbar.VerticalBarContainer
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.Utils
import com.bralevo.unified.utils.coroutines.cancelSafely
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.onMeasured
import com.bralevo.unified.view.LoadingView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Request code passed to startActivityForResult in showFileChooser and matched again in
 * onActivityResult.
 */
const val KEY_FILECHOOSER_RESULTCODE = 1

abstract class BaseSportsWrapperFragment : HeaderFragment<SportsWrapperContract.Presenter, SportsWrapperContract.Navigator>(), SportsWrapperContract.View {
    /**
     * Collection of the client's pdfReadyFlow. It is started in initWebView, and onResume cancels
     * it and starts it again so that only one collector stays active.
     */
    private var pdfReadyJob: Job? = null

    /**
     * Lazy, so the config style is looked up the first time onViewCreated reads it rather than at
     * construction.
     */
    private val externalPageStyle: Style by lazy {
        middle.repository.configs.lobbyCommon.requireConfigStyle("webview_navbar:external_page")
    }
    /**
     * Set by onPdfReady before the zip loader runs. While it stays empty, emissions of
     * zipFileDownloadedFlow in onCreate open nothing.
     */
    protected var pdfFileName: String = ""

    /**
     * Does nothing when utilsUrl is empty. The name is stored first so that the later
     * zip-downloaded emission can build the viewer URL from it.
     */
    private val onPdfReady: (fileName: String) -> Unit = { fileName ->
        if (middle.repository.utilsUrl.isNotEmpty()) {
            pdfFileName = fileName
            middle.pdfJsZipFileLoader.loadFile()
        }
    }

    /**
     * File Uri handed to the camera as EXTRA_OUTPUT. onActivityResult uses it as the result when
     * the returned intent carries no data Uri, as after a photo capture.
     */
    protected var capturedImageURI: Uri? = null
    /**
     * Callback handed over by the WebView in onShowFileChooser. onActivityResult answers it with
     * null or a one-element array and then clears it.
     */
    protected var fileChooserPathCallback: ValueCallback<Array<Uri>>? = null

    private val webViewPermissionsHandler: WebviewPermissionHandler by lazy {
        WebviewPermissionHandler(middle.lobby.commonDialogs)
    }

    /**
     * Forwards page events to the presenter, and does nothing when no presenter is attached.
     */
    private val webViewStateChangedListener =
        object : UnifiedWebViewClient.StateChangedListener {
            override fun onPageFinished(view: WebView, url: String) {
                presenter?.onPageFinished()

                // Only the first finished URL is kept. Because the backing field is in the
                // companion object, it survives fragment recreation and is what returnToHome
                // navigates back to.
                if (firstLaunchedUrl == null) {
                    firstLaunchedUrl = url
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                presenter?.onPageStarted(url)
            }

            override fun onPageTimeout() {
                presenter?.onPageTimeout()
            }

            // Returns false when the presenter is null or does not claim the URL, which lets the
            // WebView load it itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                presenter?.shouldOverrideUrlLoading(url) == true

            override fun onInterceptRequest() {
            }
        }

    /**
     * For blob URLs, the client injects a script that reads the blob as a base64 string. All other
     * URLs, with their headers and length, go to the presenter.
     */
    private val webViewDownloadListener = DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
        if (url.startsWith("blob")) {
            webViewClient?.injectDownloadBase64StringFromBlobUrl(webView, url)
        } else {
            presenter!!.onDownloadStarted(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    /**
     * Its webViewClient argument is read once, when the fragment instance is constructed. It
     * therefore holds whatever shared client existed at that moment, which may be null.
     */
    private val webChromeClient =
        object : DialogSupportChromeClient(null, webViewClient) {
            override fun onPermissionRequest(request: PermissionRequest) {
                Logger.v { "webview onPermissionRequest=$request" }
                webViewPermissionsHandler.handleWebviewPermissionRequest(request, this@BaseSportsWrapperFragment)
            }

            override fun onPermissionRequestCanceled(request: PermissionRequest) {
                super.onPermissionRequestCanceled(request)
                Logger.v { "webview onPermissionRequestCanceled=$request" }
            }

            // Returning false without calling filePathCallback means the chooser is not shown for
            // this request. The stored callback stays in fileChooserPathCallback.
            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
                Logger.v { "onShowFileChooser()" }

                //Save the callback, we need to call it later...
                fileChooserPathCallback = filePathCallback

                // The WebView's context is a MutableContextWrapper, so it is unwrapped to reach
                // the activity currently set as its base.
                val context = (webView.context as? MutableContextWrapper)?.baseContext ?: webView.context
                // A camera permission request is started only when the permission is missing, was
                // not permanently denied, and was not cancelled earlier. In every other case the
                // chooser opens immediately.
                if (context != null && context is BaseActivity) {
                    //Handle permissions for camera, if it doesn't exist
                    if (!webViewPermissionsHandler.hasCameraPermissions(context) &&
                        !webViewPermissionsHandler.isNeverAskAgainCameraPermission(context as Activity) &&
                        !webViewPermissionsHandler.cameraPermissionCancelled
                    ) {
                        webViewPermissionsHandler.requestCameraPermissions(context as WebviewPermissionHandler.ContextProvider)
                        return false
                    }
                }
                // The camera option is offered only if the permission is held at this moment.
                showFileChooser(webViewPermissionsHandler.hasCameraPermissions(context))
                return true
            }
        }


    /**
     * Static storage, shared by every instance and subclass. This lets the same WebView and page
     * state outlive each fragment's view.
     */
    companion object {
        private var _webView: WebView? = null
        internal var _webViewClient: UnifiedWebViewClient? = null
        var _firstLaunchedUrl: String? = null
        private var _onBackPressedCallback: OnBackPressedCallback? = null

    }

    /**
     * Detaches this fragment's chrome client and download listener, and replaces the custom client
     * with a plain WebViewClient, so the shared WebView no longer calls into this fragment.
     */
    fun clearWebView() {
        webView?.webChromeClient = null
        webView?.webViewClient = WebViewClient()
        setDownloadListener(null)
    }

    /**
     * Unregisters the listener and both JavaScript interfaces while the client is still reachable,
     * and only then nulls the shared reference.
     */
    fun clearWebViewClient() {
        webViewClient?.listener = null
        webViewClient?.removeDownloadPdfFileBlobDataInterface(webView)
        webViewClient?.removeJavaScriptInterface(webView)
        webViewClient = null
    }


    /**
     * Wraps the context in a MutableContextWrapper so that onViewCreated and onDestroyView can
     * later swap the base context without recreating the view.
     */
    fun resetWebView(context: Context) {
        webView = NestedWebView(MutableContextWrapper(context))
    }

    override fun loadUrlInCustomTab(url: String) {
        Utils.loadUrlInCustomTab(context, url, ::executeJs)
    }

    override fun getScreenName(): String = "sports"

    override val configType: String get() = "screen_sports_wrapper:sports_wrapper"

    override fun refreshPage() {
        webView?.reload()
    }

    override fun getFragmentScope(): FragmentScope = FragmentScope.SPORTS

    /**
     * Builds an ACTION_GET_CONTENT picker for any openable file type. When isCameraAllowed is
     * true, the capture intent is added as an extra initial choice. If the activity is gone, the
     * image file is resolved with an empty package name.
     */
    fun showFileChooser(isCameraAllowed: Boolean) {
        //Define needed intents
        capturedImageURI = Uri.fromFile(PhotoStorageWrapper().getImageFile(activity?.applicationContext?.packageName ?: ""))
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, capturedImageURI)
        }
        val filePickerIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        //Show the picker
        val chooserIntent = Intent.createChooser(filePickerIntent, "")
        if (isCameraAllowed) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
        }

        startActivityForResult(chooserIntent, KEY_FILECHOOSER_RESULTCODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == KEY_FILECHOOSER_RESULTCODE) {
            // A cancelled or failed pick is reported as null, which ends the WebView's pending
            // file request.
            if (resultCode != Activity.RESULT_OK) {
                fileChooserPathCallback?.onReceiveValue(null)
                return
            }
            val callback = fileChooserPathCallback ?: return
            // A gallery or file pick returns its Uri in data. A camera capture returns no data, so
            // the pre-made capturedImageURI is sent instead.
            val result = (data?.data ?: capturedImageURI)!!
            callback.onReceiveValue(arrayOf(result))
        }
        // Clears the stored callback after a delivered result. This line also runs for other
        // request codes.
        fileChooserPathCallback = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        webViewPermissionsHandler.handlePermissionRequestResult(requestCode, permissions, grantResults)
    }

    /**
     * Applies WebView settings, installs a fresh client and the chrome client, and starts
     * collecting PDF-ready events. It requires the shared webView to already exist.
     */
    override fun initWebView() {
        webView!!.settings.apply {
            setSupportMultipleWindows(middle.repository.configs.licenseeSettings.supportMultipleWindows.isSportsPageEnabled)
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = false
            domStorageEnabled = true
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        initWebViewClient()
        webView!!.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView!!.settings.allowFileAccess = true
        webView!!.webChromeClient = webChromeClient

        // Left null when there is no client. Collection runs on lifecycleScope, and any error is
        // logged, which ends the collection.
        pdfReadyJob = webViewClient?.pdfReadyFlow
            ?.onEach {
                onPdfReady(it)
            }
            ?.onCompletion { cause: Throwable? -> }
            ?.catch { exception: Throwable ->
                Logger.error(exception)
            }
            ?.launchIn(lifecycleScope)
    }

    /**
     * Creates a new client for the current WebView. Every history update re-evaluates canGoBack,
     * so the system back callback is enabled only while the WebView has pages to go back to.
     */
    fun initWebViewClient() {
        webViewClient = object : UnifiedWebViewClient(
            Html5HtcmdConfigUrlAdapter(middle.repository.commandMappingConfig.get()),
        ) {
            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)

                onBackPressedCallback?.isEnabled = canGoBack
            }
        }
        // The JavaScript interfaces are attached to the shared WebView before the client is
        // installed on it.
        webViewClient!!.injectJavaScriptInterface(webView!!)
        webViewClient!!.injectDownloadPdfFileBlobDataInterface(
            webView!!,
            middle.repository.configs.licenseeSettings.openPdfByDefault
        )
        webViewClient!!.listener = webViewStateChangedListener
        webViewClient!!.ignoreSslErrors = middle.repository.configs.licenseeSettings.isIgnoreSslErrors
        webView!!.webViewClient = webViewClient!!
    }

    override val currentUrl: String
        get() = webView?.url ?: ""

    override val canGoBack: Boolean
        get() = webView?.canGoBack() == true

    /**
     * Replaces the shared WebView entirely. It detaches the old one and strips its clients,
     * creates a new view on the current context, initializes it, and re-adds it to the container.
     * This discards the loaded page and its history.
     */
    override fun resetWebView() {
        val webViewContainer = view?.findViewById<FrameLayout>(R.id.externalPageWebViewContainer)
        webViewContainer?.removeAllViews()
        clearWebView()
        clearWebViewClient()
        resetWebView(requireContext())
        initWebView()
        setDownloadListener(webViewDownloadListener)
        view?.findViewById<FrameLayout>(R.id.externalPageWebViewContainer)?.addView(webView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the loading view visible until a later prepareToHideLoadingView call, such as the
        // one in onResume once the page has loaded.
        navigator.preparedToHideLoadingView = false
        val loadingViewStyle = externalPageStyle.getStyleByKey("view:loading")
        val progressBarStyle = externalPageStyle.getStyleByKey("progress:progress_")
        val webViewContainer = requireViewById(R.id.externalPageWebViewContainer) as FrameLayout
        view.findViewById<LoadingView>(R.id.externalPageLoadingView)?.progressView?.isIndeterminate = true
        view.findViewById<LoadingView>(R.id.externalPageLoadingView)?.applyBasicStyle(loadingViewStyle, middle)
        webViewContainer.applyBasicStyle(externalPageStyle.getStyleByKey("view:webview"))
        view.findViewById<LoadingView>(R.id.externalPageLoadingView)?.progressView?.applyStyle(progressBarStyle)
        headerView.addMode(HeaderViewType.MENU)
        headerView.addMode(HeaderViewType.LOGO)
        webViewContainer.removeAllViews()

        // Creates the shared WebView on first use; afterwards it returns the existing one.
        val retrievedWebView = getWebView(requireContext())

        // Detach the shared web view from any previous container before adding it here
        if (retrievedWebView != null) {
            (retrievedWebView.context as? MutableContextWrapper)?.baseContext = requireContext()
            (retrievedWebView.parent as? ViewGroup)?.removeView(retrievedWebView)
            // The base context was switched to this fragment's context just above, so the WebView
            // now resolves resources and dialogs against the current activity.
            webViewContainer.addView(retrievedWebView)
        }

        // An empty URL means nothing was ever loaded, so full setup is needed. Otherwise the page
        // and settings are kept and only a new client and this fragment's chrome client are
        // attached.
        if (retrievedWebView!!.url.isNullOrEmpty()) {
            initWebView()
        } else {
            initWebViewClient()
            retrievedWebView.webChromeClient = webChromeClient
        }

        Nuvei.instance.connect(retrievedWebView, requireActivity())

        setDownloadListener(webViewDownloadListener)
        view.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
        view.findViewById<View>(R.id.main_appbar)?.setHeaderBackground()
        view.findViewById<View>(R.id.header_layout)?.setHeaderBackground()
        // When the vertical bar is not sticky, the bottom padding follows the app bar. For
        // example, with a measured height of 168 and a verticalOffset of -100, the padding becomes
        // 68.
        if (!(requireViewById(R.id.vertical_bar_container) as VerticalBarContainer).isSticky) {
            var appBarHeight = 0
            val appBarLayout = requireViewById(R.id.main_appbar) as AppBarLayout
            appBarLayout.onMeasured {
                appBarHeight = appBarLayout.measuredHeight
                webViewContainer.setPadding(0, 0, 0, appBarHeight)
            }
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                webViewContainer.clipToPadding = true
                webViewContainer.setPadding(0, 0, 0, appBarHeight + verticalOffset)
            })
        }
    }

    /**
     * The WebView is removed from the container before super tears the view down. The wrapper's
     * base is reset to the application context only if it still points at this fragment's context,
     * so another fragment that already took the WebView keeps its own.
     */
    override fun onDestroyView() {
        view?.findViewById<FrameLayout>(R.id.externalPageWebViewContainer)?.removeAllViews()
        super.onDestroyView()
        clearWebView()
        clearWebViewClient()
        (webView?.context as? MutableContextWrapper)?.takeIf { it.baseContext === requireContext() }?.baseContext =
            requireContext().applicationContext
    }

    override fun scrollContentUp() {
        webView?.scrollTo(0, 0)
    }

    override fun loadUrl(url: String) {
        Logger.v { "loadUrl url = $url" }
        webView?.loadUrl(url)
    }

    override fun executeJs(js: String) {
        webView?.evaluateJavascript(js, null)
    }

    /**
     * Suspends until scopeStateFlow emits false. A cancelled check is swallowed unless the config
     * says to block the sports page, in which case the exception reaches the caller.
     */
    override suspend fun runVelveTecFlow() {
        scopeStateFlow.filter { scopeActive ->
            !scopeActive
        }.first()
        try {
            middle.velveTecHelper.checkVelveTec()
        } catch (e: VelveTecRequestCancelledException) {
            if (middle.velveTecHelper.velveTecConfig.blockSportsPageIfCheckFailed) {
                throw e
            }
        }
    }

    /**
     * Without a context, it only returns the current shared WebView, which may be null.
     */
    fun getWebView(context: Context? = null): WebView? {
        if (webView == null && context != null) {
            webView = NestedWebView(MutableContextWrapper(context))
        }
        return webView
    }

    override fun showProgress() {
        view?.findViewById<View>(R.id.externalPageLoadingView)?.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view?.findViewById<View>(R.id.externalPageLoadingView)?.visibility = View.GONE
    }

    /**
     * Restarts PDF collection against the current client, cancelling the previous job first. If
     * the page was already loaded before this resume, it tells the navigator the loading view can
     * go.
     */
    override fun onResume() {
        super.onResume()
        webViewClient?.onResume()
        pdfReadyJob?.cancelSafely()

        pdfReadyJob = webViewClient?.pdfReadyFlow
            ?.onEach {
                onPdfReady(it)
            }
            ?.onCompletion { cause: Throwable? -> }
            ?.catch { exception: Throwable ->
                Logger.error(exception)
            }
            ?.launchIn(lifecycleScope)
        if (webViewClient?.pageLoaded == true) {
            navigator.prepareToHideLoadingView()
        }
    }

    override fun onPause() {
        super.onPause()
        webViewClient?.onPause()
    }

    /**
     * Registers a back callback that starts enabled only if the WebView can go back. After that,
     * doUpdateVisitedHistory keeps its enabled state current.
     */
    override fun onStart() {
        super.onStart()
        webViewClient?.commandManager?.appInBackground = false
        onBackPressedCallback = addOnBackPressedCallback(canGoBack) {
            webView?.goBack()
        }
    }

    override fun onStop() {
        // The background flag is set before super.onStop, and the callback is removed so no back
        // handler stays registered while stopped.
        webViewClient?.commandManager?.appInBackground = true
        super.onStop()
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
    }

    /**
     * collectLatest drops handling of an older value when a newer one arrives. A ready state hides
     * progress, and a full reset triggers a refresh only while resumed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launchWhenStarted {
            (presenter as BaseSportsWrapperPresenter).sportsReadyFlow.collectLatest {
                if (isSportsReady(it)) {
                    hideProgress()
                } else if (isResumed && isSportsReset(it)) {
                    presenter?.refresh()
                }
            }
        }
        middle.pdfJsZipFileLoader.zipFileDownloadedFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                if (pdfFileName.isNotEmpty()) {
                    val pathData = File(requireContext().filesDir, pdfFileName).absolutePath
                    val zipPath = File(context!!.filesDir, "/utils/pdfjs/web/viewer.html").absolutePath
                    val url = "file://$zipPath?file=$pathData"
                    middle.lobby.openUrl(
                        requireContext(),
                        ExternalPageParams(
                            url,
                            I18N.get("LOBBY_BET_RECEIPT_SCREEN_TITLE"),
                        )
                    )
                }
            }.onCompletion { cause: Throwable? -> }
            .catch { exception: Throwable ->
                Logger.error(exception)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * A reset means neither the portal nor the sportsbook reports ready; a state with only one of
     * them ready is not a reset.
     */
    private fun isSportsReset(sportsReady: SportsReady): Boolean =
        !sportsReady.portalReady && !sportsReady.sportsbookReady

    private fun setDownloadListener(downloadListener: DownloadListener?) {
        webView?.setDownloadListener(downloadListener)
    }

    override fun goBack() {
        webView?.goBack()
    }

    fun reload(url: String) {
        presenter?.reloadUrl(url)
    }

    /**
     * Navigates only when there is history and the current page differs from the first finished
     * URL. Nothing happens if no page has finished yet.
     */
    fun returnToHome() {
        if (canGoBack && currentUrl != firstLaunchedUrl) {
            firstLaunchedUrl?.let { loadUrl(it) }
        }
    }

    /**
     * Delegates to the companion field so that every instance sees the same WebView. Being open,
     * subclasses can redirect this storage.
     */
    open var webView: WebView?
        get() = _webView
        set(value) {
            _webView = value
        }

    /**
     * Shared client backing field; clearWebViewClient nulls it and initWebViewClient replaces it.
     */
    open var webViewClient: UnifiedWebViewClient?
        get() = _webViewClient
        set(value) {
            _webViewClient = value
        }

    open var firstLaunchedUrl: String?
        get() = _firstLaunchedUrl
        set(value) {
            _firstLaunchedUrl = value
        }

    /**
     * Shared back callback, replaced in onStart and removed and nulled in onStop.
     */
    open var onBackPressedCallback: OnBackPressedCallback?
        get() = _onBackPressedCallback
        set(value) {
            _onBackPressedCallback = value
        }

}
