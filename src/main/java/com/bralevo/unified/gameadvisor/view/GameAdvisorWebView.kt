package com.bralevo.unified.gameadvisor.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.bralevo.unified.gameadvisor.GameAdvisorModel

/**
 * A page of the advisor that shows a web tab: its url in a WebView filling the page.
 */
class GameAdvisorWebView : FrameLayout {

    companion object {
        fun newInstance(context: Context): GameAdvisorWebView = GameAdvisorWebView(context)
    }

    private val webView: WebView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("SetJavaScriptEnabled")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Links open inside the page rather than in a browser.
            webViewClient = WebViewClient()
        }
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun update(item: GameAdvisorModel.WebItem) {
        webView.loadUrl(item.url)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        webView.stopLoading()
    }
}
