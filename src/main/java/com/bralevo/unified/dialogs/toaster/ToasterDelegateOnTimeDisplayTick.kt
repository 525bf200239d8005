/*
 * Refreshes the adapter's shown time on every tick, ignoring the tick value.
 */
package com.bralevo.unified.dialogs.toaster

internal fun ToasterDelegate.onTimeDisplayTick(unusedFlowTime: Long) {
    adapter.updateTimeToDisplay()
}
