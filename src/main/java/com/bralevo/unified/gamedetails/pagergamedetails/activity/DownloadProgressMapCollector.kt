/*
 * Adapts a collector of Downloading states to take raw progress events, wrapping each event's
 * percentage progress in a Downloading state before passing it on.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.game.GameLayer

import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressMapCollector(
    private val collector: FlowCollector<VisualGameState.Downloading>
) : FlowCollector<GameLayer.ProgressEvent> {

    override suspend fun emit(value: GameLayer.ProgressEvent) {
        collector.emit(VisualGameState.Downloading(value.percentageProgress))
    }
}
