/*
 * Binds a WebView's executeJs into a plain string-consuming function.
 */
package com.bralevo.unified.html.game

import android.webkit.WebView
import com.bralevo.unified.commons.ext.executeJs

internal fun jsExecutorFor(webView: WebView): (String) -> Unit = webView::executeJs
