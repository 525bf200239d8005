package com.bralevo.unified.dialogs.alert

/**
 * Lets the content of an alert close it, e.g. when a listed item was chosen.
 */
interface OnAlertDismissClickListener {
    fun dismissDialog()
}
