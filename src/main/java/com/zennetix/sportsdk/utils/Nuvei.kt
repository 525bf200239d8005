/*
 * Forwards web view connection, activity results and URL handling to CashierHelper only when the
 * config feature flag is on; otherwise each call does nothing or returns false.
 */
package com.zennetix.sportsdk.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.zennetix.sportsdk.SDK
import com.nuvei.cashier.CashierHelper

object Nuvei {
    /**
     * Read once, when the object is first accessed; a missing config or feature counts as
     * disabled, and later config changes are not seen.
     */
    private val nuveiEnabled = SDK.config?.features?.nuvei ?: false

    fun connect(view: WebView, activity: Activity) {
        if(nuveiEnabled) {
            CashierHelper.connect(view, activity)
        }
    }

    fun disconnect() {
        if(nuveiEnabled) {
            CashierHelper.disconnect()
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return if(nuveiEnabled) {
            CashierHelper.handleActivityResult(requestCode, resultCode, data)
        } else {
            false
        }
    }

    fun handleURL(uri: Uri?, activity: Activity): Boolean {
        return if(nuveiEnabled) {
            CashierHelper.handleURL(uri, activity)
        } else {
            false
        }
    }

    fun isNuveiEnabled(): Boolean {
        return nuveiEnabled
    }
}
