/*
 * Keeps only pairs whose Boolean flag is false, delegating the test to NetPositionFilterCollector,
 * which wraps the downstream collector on each collect.
 */
package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NetPositionFilterFlow(
    private val upstream: Flow<Pair<NetPosition, Boolean>>
) : Flow<Pair<NetPosition, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<NetPosition, Boolean>>) {
        return upstream.collect(NetPositionFilterCollector(collector))
    }
}
