/*
 * Forwards only the first element of each pair downstream, cast to NetPosition; the flag is
 * discarded.
 */
package com.bralevo.middle

import com.bralevo.unified.commons.model.NetPosition

import kotlinx.coroutines.flow.FlowCollector

class NetPositionMapCollector<T>(
    private val downstream: FlowCollector<NetPosition>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as Pair<*, *>).first as NetPosition)
    }
}
