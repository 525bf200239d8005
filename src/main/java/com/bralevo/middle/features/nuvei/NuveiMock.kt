package com.bralevo.middle.features.nuvei

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

/**
 * Stub implementation that makes no calls to the Nuvei library.
 */
object NuveiMock : NuveiInterface {

    /**
     * No-op, so the WebView gets nothing attached.
     */
    override fun connect(view: WebView, activity: Activity) {
        // do nothing
    }

    override fun disconnect() {
        // do nothing
    }

    /**
     * Reports every result as unhandled, so callers keep their own handling.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    /**
     * Reports every URL as handled, which makes NuveiUnifiedWebViewClient cancel every load.
     */
    override fun handleURL(uri: Uri?, activity: Activity): Boolean {
        return true
    }
}
