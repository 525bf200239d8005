/*
 * Maps a stream of progress events to their percentages by wrapping the collector in
 * DownloadProgressMapCollector on every collect.
 */
package com.bralevo.middle

import com.bralevo.game.GameLayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressMapFlow(private val upstream: Flow<GameLayer.ProgressEvent>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(DownloadProgressMapCollector(collector))
    }
}
