/*
 * Builds an anonymous UnifiedWebViewClient on the given adapter that runs
 * refreshBackPressCallbackState on every visited-history update.
 */
package com.bralevo.middle.features.nuvei

import android.webkit.WebView

import com.bralevo.game.web.Html5HtcmdConfigUrlAdapter
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient

object UnifiedWebViewClientFactory {

    fun getUnifiedWebViewClient(
        htcmdUrlAdapter: Html5HtcmdConfigUrlAdapter,
        refreshBackPressCallbackState: () -> Unit
    ): UnifiedWebViewClient {
        return object : UnifiedWebViewClient(htcmdUrlAdapter) {
            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                // The superclass runs first, so its handling of the update is done before the
                // callback fires.
                super.doUpdateVisitedHistory(view, url, isReload)
                refreshBackPressCallbackState()
            }
        }
    }
}
