package com.bralevo.unified.commons.webkit

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.R
import com.bralevo.unified.commons.ext.executeJs
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.onNext
import com.bralevo.utils.IoUtils

import java.io.File

import kotlinx.coroutines.flow.MutableSharedFlow

open class UnifiedWebViewClient(private val htcmdUrlAdapter: HtcmdUrlAdapter?) : WebViewClient() {

    companion object {
        const val DEFAULT_TIMEOUT = 30_000L
        const val DOWNLOAD_PDF_FILE_BLOB_DATA = "DownloadPdfFileBlobData"
        const val IGNORE_SCHEMES = "(wvjbscheme:|file:).*"
        const val LOG_TAG = "UnifiedWebViewClient"
        const val WINDOW_POST = "windowPost"
    }

    var listener: StateChangedListener? = null

    val commandManager = HtcmdCommandManager()
    var pageLoaded: Boolean = false
        private set

    private var timeOut = DEFAULT_TIMEOUT

    var ignoreSslErrors: Boolean = false

    private val handler = Handler()
    private val timeOutRunnable: TimeOutRunnable = TimeOutRunnable()
    private var isTimeoutPosted = false
    private var disableTimeout = false

    val htcmdListenersRegistrar: HtcmdCommandManager
        get() = commandManager

    /**
     * Flow for event messages from javascript
     */
    val messagesFlow = MutableSharedFlow<String>()

    /**
     * Flow for post messages from javascript
     */
    val postMessageFlow = MutableSharedFlow<String>()

    /**
     * Flow for complete event pdf file bet in javascript
     */
    val pdfReadyFlow = MutableSharedFlow<String>()

    interface StateChangedListener {
        fun onPageFinished(view: WebView, url: String)
        fun onPageStarted(view: WebView, url: String, favicon: Bitmap?)
        fun onPageTimeout()
        fun onReceivedError(
            view: WebView,
            request: Int,
            error: String?,
            errorDescription: String?
        ) {
        }

        fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {}
        fun setIframeTitle(title: String) {}
        fun onInterceptRequest() {}
        fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
    }

    open fun addJsPostMessageInterfaceListener(webView: WebView) {
        webView.executeJs(
            """window.addEventListener('message', function(e) {
                var data = e.data;
                if (typeof(data) == "string") {
                    window.$WINDOW_POST.handleMessage(data);
                } else {
                    window.$WINDOW_POST.handleMessage(JSON.stringify(data)); 
                }
            })"""
        )
    }

    fun canGoBack(webView: WebView) = webView.canGoBack() &&
        webView.copyBackForwardList().let { list ->
            (0 until list.currentIndex) //except current
                .count { Uri.parse(list.getItemAtIndex(it).url ?: "").host != null } > 0
        }

    fun cancelTimeout(clearPosted: Boolean) {
        if (clearPosted) {
            isTimeoutPosted = false
        }
        handler.removeCallbacks(timeOutRunnable)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun clearAllHtcmdHandlers() {
        commandManager.clearAllHandlers()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun disableTimeout() {
        disableTimeout = true
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    fun goBack(webView: WebView) {
        webView.goBack()
    }

    /**
     * method to read blob data of pdf file and download
     */
    fun injectDownloadBase64StringFromBlobUrl(view: WebView?, blobUrl: String) {
        val javaScript = if (blobUrl.startsWith("blob")) {
            ("javascript: var xhr = new XMLHttpRequest();" +
                "xhr.open('GET', '$blobUrl', true);" +
                "xhr.setRequestHeader('Content-type','application/pdf');" +
                "xhr.responseType = 'blob';" +
                "xhr.onload = function(e) {" +
                "    if (this.status == 200) {" +
                "        var blobPdf = this.response;" +
                "        var reader = new FileReader();" +
                "        reader.readAsDataURL(blobPdf);" +
                "        reader.onloadend = function() {" +
                "            base64data = reader.result;" +
                "$DOWNLOAD_PDF_FILE_BLOB_DATA.getBase64FromBlobData(base64data);" +
                "        }" +
                "    }" +
                "};" +
                "xhr.send();")
        } else "javascript: console.log('It is not a Blob URL');"
        view?.loadUrl(javaScript)
    }

    fun injectDownloadPdfFileBlobDataInterface(webView: WebView, openPdfByDefault: Boolean) {
        removeDownloadPdfFileBlobDataInterface(webView)
        webView.addJavascriptInterface(
            JsDownloadPdfFileBlobDataInterface(
                context = webView.context,
                openPdfByDefault = openPdfByDefault,
                onFileCreated = { fileName -> pdfReadyFlow.onNext(fileName) }
            ),
            DOWNLOAD_PDF_FILE_BLOB_DATA
        )
    }

    fun injectJavaScriptInterface(view: WebView) {
        removeJavaScriptInterface(view)
        view.addJavascriptInterface(JavaScriptInterface(), "jsInterface")
    }

    /**
     * Called to inject a script listening for any message sent though
     * in the JavaScript with global object [window.webkit.messageHandlers.observe]
     * and then send the message back to be handled here
     *
     * @param view in which the script to be injected
     */
    private fun injectMessagesListener(view: WebView) {
        view.loadUrl(
            """
            javascript: window.webkit = {
                 "messageHandlers":{
                     "observe":{
                         "postMessage":function(string){ window.jsInterface.messageHandlers(string); }
                     }
                 }
             };""".trimIndent()
        )
    }

    fun injectPostMessageInterface(webView: WebView) {
        webView.removeJavascriptInterface(WINDOW_POST)
        webView.addJavascriptInterface(JsPostMessageInterface(), WINDOW_POST)
    }

    open fun messageReceived(message: String) {
        Logger.info(LOG_TAG, "messageReceived: $message")
        postMessageFlow.onNext(message)
    }

    fun onHtcmd(url: String): Boolean {
        Logger.info(LOG_TAG, "onHtcmd: $url")
        return htcmdUrlAdapter
            ?.adapt(url)
            ?.let { commandManager.handleCommand(it); true } ?: false
    }

    /**
     * Notify the host application that a page has finished loading. This method
     * is called only for main frame. When onPageFinished() is called, the
     * rendering picture may not be updated yet.
     *
     *
     *
     * Does not get called on pages rendered via [loadData()][WebView.loadData].
     *
     * @param view the [WebView] that is initiating the callback.
     * @param url the url of the page.
     */
    override fun onPageFinished(view: WebView, url: String) {
        Logger.info(LOG_TAG, "onPageFinished")
        cancelTimeout(true)
        listener?.onPageFinished(view, url)
        view.requestFocus()
        pageLoaded = true
    }

    /**
     * Notify the host application that a page has started loading. This method
     * is called once for each main frame load so a page with iframes or
     * framesets will call onPageStarted one time for the main frame. This also
     * means that onPageStarted will not be called when the contents of an
     * embedded frame changes, i.e. clicking a link whose target is an iframe.
     *
     * @param view the WebView that is initiating the callback.
     * @param url the url to be loaded.
     * @param favicon the favicon for this page if it already exists in the
     * database.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Logger.info(LOG_TAG, "onPageStarted")
        scheduleTimeout()
        listener?.onPageStarted(view, url, favicon)
        injectMessagesListener(view)
    }

    fun onPause() {
        if (isTimeoutPosted) {
            cancelTimeout(false)
        }
    }

    /**
     * Report an error to the host application. These errors are unrecoverable
     * (i.e. the main resource is unavailable). The errorCode parameter
     * corresponds to one of the ERROR_* constants.
     *
     * @param view The WebView that is initiating the callback.
     * @param errorCode The error code corresponding to an ERROR_* value.
     * @param description A String describing the error.
     * @param failingUrl The url that failed to load.
     */
    override fun onReceivedError(
        view: WebView, errorCode: Int,
        description: String, failingUrl: String
    ) {
        Logger.info(LOG_TAG, "onReceivedError: $description code: $errorCode url: $failingUrl")
        if (failingUrl.startsWith(HtcmdUrlAdapter.SCHEMA_HTCMD)) {
            return // do not show this error as the java script Htcmd communication uses this approach
        } else {
            view.setNetworkAvailable(false)
        }
        cancelTimeout(true)
        listener?.onReceivedError(view, errorCode, description, failingUrl)
    }

    /**
     * Proceeds or cancels the request depending on [ignoreSslErrors] and
     * reports the current page as finished.
     *
     * @param view The WebView that is initiating the callback.
     * @param handler The handler that proceeds or cancels the request.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        Logger.info(LOG_TAG, "onReceivedSslError")
        if (ignoreSslErrors) {
            handler.proceed()
        } else {
            handler.cancel()
        }
        cancelTimeout(true)
        listener?.onPageFinished(view, view.url!!)
    }

    /**
     * Reschedules the timeout on resume if one was pending
     */
    fun onResume() {
        if (isTimeoutPosted) {
            scheduleTimeout()
        }
    }

    /**
     * Method registers HtcmdCommandHandles
     * @param commandName name of the command
     * @param commandHandler handler
     */
    fun registerHtcmdCommandHandler(
        commandName: String,
        commandHandler: HtcmdCommandHandler
    ) {
        commandManager.registerCommandHandler(commandName, commandHandler)
    }

    /**
     * method type of getBase64FromBlobData object and removing from DownloadPdfFileBlobData from webView
     */
    fun removeDownloadPdfFileBlobDataInterface(view: WebView?) {
        view?.removeJavascriptInterface(DOWNLOAD_PDF_FILE_BLOB_DATA)
    }

    fun removeJavaScriptInterface(view: WebView?) {
        view?.removeJavascriptInterface("jsInterface")
    }

    /**
     * Remove the WebView state change listener
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun removeWebViewStateListener() {
        listener = null
    }

    /**
     * Schedule ui timeout for internal activity
     */
    fun scheduleTimeout() {
        if (disableTimeout) return
        isTimeoutPosted = true
        handler.postDelayed(timeOutRunnable, timeOut)
    }

    /**
     * Method to set the timeout for internal screen
     * @param timeOut time out
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setTimeout(timeOut: Long) {
        this.timeOut = timeOut
    }

    fun setWebViewStateListener(listener: StateChangedListener?) {
        this.listener = listener
    }

    /**
     * Notify the host application of a resource request and allow the
     * application to return the data.  If the return value is null, the webview
     * will continue to load the resource as usual.  Otherwise, the return
     * response and data will be used.  NOTE: This method is called on a thread
     * other than the UI thread so clients should exercise caution
     * when accessing private data.
     *
     * @param view The [WebView] that is initiating the callback.
     * @param request Object containing the details of the request.
     * @return A [WebResourceResponse] containing the response data, or null if the
     * WebView should continue to load the content normally.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        listener?.onInterceptRequest()
        Logger.info(
            LOG_TAG,
            "interceptRequest: method: ${request.method} url:${request.url}"
        )
        // An htcmd sent as a subresource request reaches only this method, so it is handled
        // here; other schemes are left to the WebView, as this runs off the UI thread.
        onHtcmd(request.url.toString())
        return if (request.url.toString().contains(view.context.resources.getString(R.string.mimic_url))) {
            OptionsAllowResponse.build(
                request.url.toString(),
                "",
                false,
                context = view.context
            )
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    fun shouldOverrideUrl(context: Context, url: String): Boolean {
        Logger.info(LOG_TAG, "shouldOverrideUrl: $url")
        return when {
            url.matches(IGNORE_SCHEMES.toRegex()) -> true
            else -> {
                val htcmd = htcmdUrlAdapter?.adapt(url)
                htcmd?.let(commandManager::handleCommand)
                when {
                    url.startsWith(HtcmdUrlAdapter.SCHEMA_HTCMD) || htcmd != null -> true
                    !URLUtil.isNetworkUrl(url) -> AndroidUtils.handleWebViewScheme(context, url)
                    else -> false
                }
            }
        }
    }

    /**
     * Give the host application a chance to take over the control when a new
     * url is about to be loaded in the current WebView.
     *
     * @param view The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView
     * and handle loading the url, false otherwise.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Logger.info(LOG_TAG, "shouldOverrideUrlLoading")
        return if (url.contains(view.context.resources.getString(R.string.mimic_url))) {
            OptionsAllowResponse.build(
                url,
                "",
                false,
                context = view.context
            )?.let {
                view.loadData(
                    IoUtils.readStream(it.data),
                    it.mimeType,
                    it.encoding
                )
            }
            true
        } else {
            shouldOverrideUrl(view.context, url) ||
                listener?.shouldOverrideUrlLoading(view, url) == true
        }
    }

    /**
     * Method registers HtcmdCommandHandler
     * @param commandName name of the command
     * @param lambdaCommandHandler lambda handler
     */
    fun registerHtcmdCommandHandler(
        commandName: String,
        lambdaCommandHandler: (Htcmd) -> Unit
    ) {
        commandManager.registerCommandHandler(commandName,
            object : HtcmdCommandHandler {
                override fun onCommand(command: Htcmd) {
                    lambdaCommandHandler(command)
                }
            }
        )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun cancelTimeout() {
        cancelTimeout(true)
    }

    inner class JavaScriptInterface {

        @JavascriptInterface
        fun messageHandlers(calledMethod: String) {
            Logger.info(LOG_TAG, "JSInterface called with $calledMethod")
            messagesFlow.onNext(calledMethod)

        }
    }

    inner class JsPostMessageInterface {
        @JavascriptInterface
        fun handleMessage(message: String) {
            messageReceived(message)
        }

        @JavascriptInterface
        fun setIframeTitle(title: String?) {
            if (title != null) {
                listener?.setIframeTitle(title)
            }
        }
    }

    inner class JsDownloadPdfFileBlobDataInterface(
        val context: Context,
        val openPdfByDefault: Boolean,
        val onFileCreated: (filePath: String) -> Unit) {
        @JavascriptInterface
        fun getBase64FromBlobData(base64Data: String) {
            with(AndroidUtils) {
                context.copyPDFToInternalMemory(base64Data, "bet-receipt.pdf")
                // if openPdfByDefault true > open PDF file without additional field calls.
                if (openPdfByDefault) {
                    context.openPDFFile(File(context.filesDir, "bet-receipt.pdf"))
                } else {
                    onFileCreated("bet-receipt.pdf")
                }
            }
        }
    }

    inner class TimeOutRunnable : Runnable {
        override fun run() {
            isTimeoutPosted = false
            listener?.onPageTimeout()
        }
    }
}
