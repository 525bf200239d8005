/*
 * Implements NuveiInterface as a singleton that forwards every call to CashierHelper with the same
 * arguments. It keeps no state of its own and adds no checks. The Boolean results of
 * handleActivityResult and handleURL are whatever CashierHelper returns.
 */
package com.bralevo.middle.features.nuvei

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

import com.nuvei.cashier.CashierHelper

/**
 * Serves as an interface between the Nuvei library and our application.
 */
object NuveiImpl : NuveiInterface {

    override fun connect(view: WebView, activity: Activity) {
        CashierHelper.connect(view, activity)
    }

    override fun disconnect() {
        CashierHelper.disconnect()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return CashierHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun handleURL(uri: Uri?, activity: Activity): Boolean {
        return CashierHelper.handleURL(uri, activity)
    }
}
