/*
 * Maps pairs of net position and flag to just the position, wrapping the collector in
 * NetPositionMapCollector on each collect.
 */
package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetPositionMapFlow(private val upstream: Flow<Pair<NetPosition, Boolean>>) : Flow<NetPosition> {
    override suspend fun collect(collector: FlowCollector<NetPosition>) {
        upstream.collect(NetPositionMapCollector(collector))
    }
}
