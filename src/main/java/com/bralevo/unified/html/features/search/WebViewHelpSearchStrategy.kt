/*
 * Implements the same help-search calls with the WebView's own find-in-page, so no script is
 * injected.
 */
package com.bralevo.unified.html.features.search

import android.webkit.WebView

class WebViewHelpSearchStrategy(private val webView: WebView) : HelpSearchStrategy {

    override fun injectSearchIntoWebView() {
        // The WebView's built-in search needs no script
    }

    override fun findText(text: String) {
        webView.findAllAsync(text)
    }

    override fun clearMatches() {
        webView.clearMatches()
    }

    override fun findNext() {
        // The boolean sets direction: true steps forward and false steps back, as findPrevious
        // does.
        webView.findNext(true)
    }

    override fun findPrevious() {
        webView.findNext(false)
    }
}
