package com.bralevo.unified.messaging

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.bralevo.middle.geturls.GetUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * A messaging service (chat, inbox) shown in a WebView: its widget page ([MessagingWrapperInterfaceKt.WRAPPER_WIDGET_FILE])
 * is fetched with the player's token from the URL the configuration gives for [urlType], kept in
 * [cache] until the service is reset, and loaded into a WebView whose page reports back through
 * [WebViewCallback].
 */
abstract class WidgetMessagingWrapper(
    private val context: Context,
    private val getUrls: GetUrls,
    private val okHttpClient: OkHttpClient,
    private val urlType: String,
    private val cache: Cache
) : MessagingWrapperInterface {

    /**
     * The widget page last fetched, shared by the screens of one service until [reset].
     */
    open class Cache {
        @Volatile
        internal var page: Pair<String, String>? = null

        fun reset() {
            page = null
        }
    }

    private val callback = WebViewCallback()
    private var webView: WebView? = null

    override val events: Flow<Event>
        get() = callback.flow

    /**
     * The placeholders of the widget URL (the player's token, the message to open).
     */
    protected abstract suspend fun urlParams(): Map<String, String>

    @SuppressLint("SetJavaScriptEnabled")
    override suspend fun createView(): View {
        val (url, html) = cache.page ?: fetchPage().also { cache.page = it }
        return withContext(Dispatchers.Main) {
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                addJavascriptInterface(callback, JS_INTERFACE)
                loadDataWithBaseURL(url, html, "text/html", "UTF-8", null)
                webView = this
            }
        }
    }

    private suspend fun fetchPage(): Pair<String, String> {
        val url = getUrls.getUrl(urlType, emptyMap(), urlParams())
        val request = Request.Builder().url(url.trimEnd('/') + "/" + MessagingWrapperInterfaceKt.WRAPPER_WIDGET_FILE).build()
        return okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("$urlType widget: HTTP ${response.code}")
            url to response.body!!.string()
        }
    }

    override suspend fun reset() {
        cache.reset()
        withContext(Dispatchers.Main) {
            webView?.destroy()
            webView = null
        }
    }

    companion object {
        /**
         * The name the widget page calls the [WebViewCallback] by.
         */
        const val JS_INTERFACE = "AndroidMessaging"
    }
}
