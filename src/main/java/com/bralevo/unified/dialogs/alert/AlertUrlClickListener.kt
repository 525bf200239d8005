/*
 * Opens a clicked URL through the alert with the fragment's activity, but only while the alert has
 * a urlListener set.
 */
package com.bralevo.unified.dialogs.alert

import com.bralevo.unified.dialogs.UrlClickListener

class AlertUrlClickListener internal constructor(private val alert: Alert) : UrlClickListener {
    override fun onUrlClicked(url: String) {
        if (alert.urlListener != null) {
            alert.openUrl(url, alert.fragment.fragmentActivity)
        }
    }
}
