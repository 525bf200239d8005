/*
 * Base for payment hooks: customShouldOverrideURL returns false unless overridden, and each
 * subclass must supply completedPaymentKeys.
 */
package com.zennetix.sportsdk.master_configs

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity

abstract class CustomerPaymentMethods {

    open fun customShouldOverrideURL(requestString : String, activity : FragmentActivity, view: WebView?) : Boolean {
        return false
    }

    abstract var completedPaymentKeys : List<String>
}
