/*
 * Hosts at most one popup WebView inside a given container for pages that open new windows, and
 * sends other new-window URLs to an outside opener. onCreateWindow picks the path from the open
 * mode of the tapped URL. For in-app mode it builds a popup that shares this client and the
 * optional WebViewClient, swaps out any earlier popup, and completes the transport message. goBack
 * walks the popup's history and then drops the popup, while removeSelf tears it down and clears
 * the field.
 */
package com.bralevo.unified.externalpage

import android.annotation.SuppressLint
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bralevo.middle.model.config.OpenMode
import com.bralevo.unified.commons.AndroidUtils.getUrlFromHitTest
import com.bralevo.unified.commons.model.ClientType
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.Utils.obtainUrlOpenMode

open class DialogSupportChromeClient(
    @JvmField val popupWebViewContainer: ViewGroup?,
    @JvmField val webViewClient: WebViewClient? = null
) : WebChromeClient(), NavigableChromeClient {
    /**
     * Holds the one popup currently shown, or null when there is none; it is set only in
     * onCreateWindow and cleared only by removeSelf.
     */
    @JvmField
    var popupWebView: WebView? = null

    /**
     * This is true whenever a popup exists, even one with no history, because goBack then closes
     * the popup instead.
     */
    override fun canGoBack(): Boolean = popupWebView != null

    override fun goBack() {
        if (popupWebView != null && popupWebView!!.canGoBack()) {
            popupWebView?.goBack()
        } else { // remove self and destroy
            removeSelf()
        }
    }

    override fun onCloseWindow(window: WebView) {
        // Only the current popup's close request is acted on, so a close call from any other view
        // is ignored.
        if (window === popupWebView) {
            removeSelf()
        }
    }

    override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) =
        onConsoleMessageReceived(message, lineNumber, sourceID)

    fun onConsoleMessageReceived(message: String, lineNumber: Int, sourceId: String) {
        Logger
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(view: WebView, isDialog: Boolean,
                                isUserGesture: Boolean, resultMsg: Message): Boolean {
        val url = view.getUrlFromHitTest() ?: ""
        val mode = url.obtainUrlOpenMode()
        // With no container there is nowhere to attach a popup, so even WebView mode falls through
        // to the outside opener.
        if (mode == OpenMode.WebView && popupWebViewContainer != null) {

            // The host view's context gives the popup a window token for JavaScript dialogs and
            // select dropdowns.
            WebView(view.context).apply {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                // The popup keeps WebView's default client unless one was passed in.
                this@DialogSupportChromeClient.webViewClient?.let { webViewClient = it }
                // Sharing this client means the popup's own new-window and close requests come
                // back here.
                webChromeClient = this@DialogSupportChromeClient
                settings.javaScriptEnabled = true
                @Suppress("DEPRECATION")
                settings.savePassword = false
                settings.domStorageEnabled = true
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }.also { webView ->

                // A popup that opens a window itself is kept, as its page is the new window's
                // opener; any other open popup is closed first.
                if (popupWebView !== view) removeSelf()
                popupWebView = webView
                popupWebViewContainer.addView(webView)
                // Tell the transport about the new view
                (resultMsg.obj as WebView.WebViewTransport).webView = popupWebView
                // Let the message continue to be processed
                resultMsg.sendToTarget()
            }
        } else {
            // The opener receives the URL with its open configuration cut off, plus a default
            // ClientType when the context yields none.
            view.context.run {
                com.bralevo.unified.utils.Utils.let { utils ->
                    utils.openUrlWithMode(
                        this, rawUrl = utils.cutOpenConfiguration(url),
                        clientType = utils.getClientType(this) ?: ClientType(), mode = mode
                    )
                }
            }
        }
        // True is returned on both paths, but resultMsg is sent only on the in-app path.
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val message = consoleMessage.message()
        val lineNumber = consoleMessage.lineNumber()
        val sourceID = consoleMessage.sourceId()
        onConsoleMessageReceived(message, lineNumber, sourceID)
        // Returning true marks the message as handled by this client.
        return true
    }

    /**
     * Does nothing without a popup; otherwise the popup is hidden and detached from its container
     * before destroy, then the field is cleared.
     */
    fun removeSelf() {
        popupWebView?.visibility = View.GONE
        popupWebViewContainer?.removeView(popupWebView)
        popupWebView?.destroy()
        popupWebView = null
    }
}
