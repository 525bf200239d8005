/*
 * Runs help search inside the WebView through a script object named gameSearch.
 * injectSearchIntoWebView loads that object from the raw search_script resource, so it has to run
 * before the other calls, which only execute one-line calls on gameSearch.
 */
package com.bralevo.unified.html.features.search

import android.webkit.WebView
import com.bralevo.unified.commons.ext.executeJs
import com.bralevo.unified.commons.ext.executeRawResourceJS
import com.bralevo.unified.html.R
import org.json.JSONObject

class ScriptHelpSearchStrategy(private val webView: WebView) : HelpSearchStrategy {

    companion object {
        private const val FIND_NEXT_JS = "gameSearch.ptsFindNext();"
        private const val FIND_PREV_JS = "gameSearch.ptsFindPrev();"
        private const val HIDE_JS = "gameSearch.ptsCloseSearch();"
        /**
         * JSONObject.quote wraps the text in double quotes and escapes quotes and backslashes, so
         * say "hi" becomes "say \"hi\"" and cannot end the call early.
         */
        private fun findTextJS(text: String): String {
            // Quote and escape the text so it stays a single JS string literal
            return "gameSearch.ptsUpdate(${JSONObject.quote(text)});"
        }
    }

    override fun injectSearchIntoWebView() {
        webView.executeRawResourceJS(R.raw.search_script)
    }

    override fun findText(text: String) {
        webView.executeJs(findTextJS(text))
    }

    override fun clearMatches() {
        // Clearing matches closes the script's search entirely, not just its highlights.
        webView.executeJs(HIDE_JS)
    }

    override fun findNext() {
        webView.executeJs(FIND_NEXT_JS)
    }

    override fun findPrevious() {
        webView.executeJs(FIND_PREV_JS)
    }

}
