/*
 * Reacts to each busy-state event by syncing the fragment's busy flag, back-button blocking, menu,
 * toaster and window session to whether a game round or autoplay is running.
 */
package com.bralevo.unified.html.game

import com.bralevo.unified.commons.busy.BusyManager
import com.bralevo.unified.commons.dialogs.AutoplayChangeHandler
import com.bralevo.unified.utils.Logger

private suspend fun HtmlGameFragment.onViewCreatedBusyEvent(event: BusyManager.BusyEvent) {
    Logger.debug(HtmlGameFragment::class.java.simpleName, "received new busy state [$event]")

    Logger.debug(HtmlGameFragment::class.java.simpleName, "busy state [$event]")
    // Busy means a round or autoplay is active; the same combined test drives the following steps.
    isGameBusy.set(event.isGameRound || event.isAutoplay)
    showPendingMessages(event)
    presenter.isBlockedBackButton = event.isGameRound || event.isAutoplay
    updateBusyStateMenu(event.isGameRound || event.isAutoplay)

    if (toasterMessageManager is AutoplayChangeHandler) {
        (toasterMessageManager as AutoplayChangeHandler)
            .changeBusyStatus(event)
    }

    // Pauses the window session while busy and resumes it once both flags clear.
    if ((event.isGameRound || event.isAutoplay)) {
        windowSessionManager.onPause(requireActivity())
    } else {
        windowSessionManager.onResume(requireActivity())

    }

    // A UI block arriving before the game is ready hides the loading screen.
    if (event.isUiBlocked) {
        if (!isGameReady) {
            loadingScreenView.hide()
        }
    }
}
