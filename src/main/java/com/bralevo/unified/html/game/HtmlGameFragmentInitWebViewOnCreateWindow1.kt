/*
 * Hands a popup WebView's requested URL to the fragment's mapped opener as external page params,
 * then destroys that popup.
 */
package com.bralevo.unified.html.game

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bralevo.unified.commons.webkit.ExternalPageParams

// Opens the first URL of a popup window externally and discards the popup.
internal class PopupWebViewClient(
    private val newWebView: WebView,
    private val fragment: HtmlGameFragment
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url: Uri? = request?.url
        // With no request or URL, nothing opens but the popup is still destroyed.
        if (url != null) {
            fragment.openUrlWithMappingCheck(
                ExternalPageParams(url.toString(), " ", false, false, false, false, false)
            )
        }
        newWebView.destroy()
        // True stops the WebView loading the URL itself.
        return true
    }
}
