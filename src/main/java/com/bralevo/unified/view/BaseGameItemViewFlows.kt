/*
 * Extension handlers that apply game events to a BaseGameItemView: state changes, download
 * progress and jackpot values each update the matching views, and any null view is skipped.
 */
package com.bralevo.unified.view

import android.view.View
import com.bralevo.game.GameLayer
import com.bralevo.game.StateChangedEvent
import com.bralevo.unified.utils.Logger

internal fun BaseGameItemView.onStateChangedEvent(event: StateChangedEvent) {
    // Reads the current state rather than anything in the event.
    onDownloadStateChanged(getGameState())
}

internal fun BaseGameItemView.onDownloadProgressEvent(event: GameLayer.ProgressEvent) {
    progressBar?.progress = event.percentageProgress
}

internal fun BaseGameItemView.onJackpotEvent(value: String) {
    jackpotView?.visibility = View.VISIBLE
    jackpotValueTv?.visibility = View.VISIBLE
    jackpotValueTv?.text = value
}

// Flow errors are dropped without further handling.
internal fun logFlowError(logger: Logger, e: Throwable) {
}
