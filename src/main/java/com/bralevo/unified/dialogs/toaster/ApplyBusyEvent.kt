/*
 * Sets the autoplay flag from a busy event; when both flags are clear, releases the postponed
 * toaster and runs its action.
 */
package com.bralevo.unified.dialogs.toaster

import com.bralevo.unified.commons.busy.BusyManager

internal fun ToasterDelegate.applyBusyEvent(event: BusyManager.BusyEvent) {
    isAutoPlay = event.isGameRound or event.isAutoplay
    val postponedToaster = toasterManager?.postponedToaster ?: return
    // While either flag is set, the toaster stays postponed.
    if (!event.isGameRound && !event.isAutoplay) {
        if (postponedToaster.removeOnAction) {
            onMessageRemoved(postponedToaster.index)
        } else {
            toasterManager?.postponedToaster = null
        }
        doAction(postponedToaster.action)
    }
}
