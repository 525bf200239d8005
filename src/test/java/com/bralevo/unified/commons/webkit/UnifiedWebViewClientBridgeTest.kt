package com.bralevo.unified.commons.webkit

import android.app.Application
import android.graphics.Bitmap
import android.webkit.WebView
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The WebView JS bridges: what a page posts through jsInterface.messageHandlers reaches the messages flow, what it
 * posts through windowPost.handleMessage the post-message flow, and windowPost.setIframeTitle the page's listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnifiedWebViewClientBridgeTest {

    @Test
    fun pageMessagesReachTheirFlowsAndTheTitleTheListener() = runBlocking {
        val webView = WebView(RuntimeEnvironment.getApplication())
        val client = UnifiedWebViewClient(null)
        client.setWebViewStateListener(object : UnifiedWebViewClient.StateChangedListener {
            override fun onPageFinished(view: WebView, url: String) {}
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {}
            override fun onPageTimeout() {}
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = false
            override fun setIframeTitle(title: String) { this@UnifiedWebViewClientBridgeTest.title = title }
        })
        client.injectJavaScriptInterface(webView)
        client.injectPostMessageInterface(webView)
        val message = async(start = CoroutineStart.UNDISPATCHED) { client.messagesFlow.first() }
        val post = async(start = CoroutineStart.UNDISPATCHED) { client.postMessageFlow.first() }
        val jsInterface = shadowOf(webView).getJavascriptInterface("jsInterface") as UnifiedWebViewClient.JavaScriptInterface
        val windowPost = shadowOf(webView).getJavascriptInterface(UnifiedWebViewClient.WINDOW_POST) as UnifiedWebViewClient.JsPostMessageInterface

        jsInterface.messageHandlers("""{"classId":6}""")
        windowPost.handleMessage("""{"event":"ready"}""")
        windowPost.setIframeTitle("Cashier")

        withTimeout(5_000) {
            assertEquals("""{"classId":6}""", message.await())
            assertEquals("""{"event":"ready"}""", post.await())
        }
        assertEquals("Cashier", title)
    }

    private var title: String? = null
}
