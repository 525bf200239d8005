/*
 * Presents a progress-event flow as a flow of Downloading states; each collect starts its own
 * upstream collection through a fresh DownloadProgressMapCollector.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.game.GameLayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressMapFlow(
    private val upstream: Flow<GameLayer.ProgressEvent>
) : Flow<VisualGameState.Downloading> {

    override suspend fun collect(collector: FlowCollector<VisualGameState.Downloading>) {
        upstream.collect(DownloadProgressMapCollector(collector))
    }
}
