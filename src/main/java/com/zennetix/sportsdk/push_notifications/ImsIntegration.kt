package com.zennetix.sportsdk.push_notifications

import android.webkit.WebView

/**
 * A push provider that reports the device's push registration to the IMS through the web content.
 */
interface ImsIntegration {
    fun registerForPushUsingWebView(webView: WebView)
}
