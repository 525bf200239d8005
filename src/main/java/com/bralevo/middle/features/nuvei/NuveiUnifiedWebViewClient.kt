/*
 * Extends UnifiedWebViewClient so that each URL load is first offered to the Nuvei instance. It
 * falls back to the superclass's handling when that instance returns false or when no Activity can
 * be found for the view's context.
 */
package com.bralevo.middle.features.nuvei

import android.net.Uri
import android.webkit.WebView

import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.webkit.HtcmdUrlAdapter
import com.bralevo.unified.commons.webkit.UnifiedWebViewClient

open class NuveiUnifiedWebViewClient(adapter: HtcmdUrlAdapter?) : UnifiedWebViewClient(adapter) {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        AndroidUtils.getContextActivity(view.context)?.let { ctxAct ->

            val uri = Uri.parse(url)
            val isNuveiHandled = Nuvei.instance.handleURL(uri, ctxAct)

            if (isNuveiHandled) return true
        }

        // Returns the superclass's decision unchanged.
        return if (!super.shouldOverrideUrlLoading(view, url)) {
            false
        } else {
            true
        }
    }
}
