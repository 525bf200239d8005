/*
 * Tells the delegate's adapter that its entire data set changed.
 */
package com.bralevo.unified.dialogs.toaster

internal fun ToasterDelegate.notifyAdapterChanged() {
    adapter.notifyDataSetChanged()
}
