/*
 * Function object that passes each clicked URL template to the alert's onUrlTemplateClickListener.
 */
package com.bralevo.unified.dialogs.alert

class UrlTemplateClickHandler internal constructor(private val alert: Alert) : (String) -> Unit {
    override fun invoke(url: String) {
        alert.onUrlTemplateClickListener(url)
    }
}
