/*
 * Casts each incoming value to a progress event and forwards its percentage downstream; other
 * types throw ClassCastException.
 */
package com.bralevo.middle

import com.bralevo.game.GameLayer

import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressMapCollector<T>(
    private val downstream: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as GameLayer.ProgressEvent).percentageProgress)
    }
}
