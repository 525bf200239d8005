package com.bralevo.middle.features.nuvei

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

/**
 * The Nuvei cashier hooks of the lobby's web views.
 */
interface NuveiInterface {
    fun connect(view: WebView, activity: Activity)

    fun disconnect()

    /**
     * True when the cashier consumed the result.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * True when the cashier takes over [uri], so the web view does not load it.
     */
    fun handleURL(uri: Uri?, activity: Activity): Boolean
}
