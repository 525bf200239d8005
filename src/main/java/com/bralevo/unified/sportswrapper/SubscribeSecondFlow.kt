/*
 * Turns a Boolean flow into a Unit flow via SubscribeSecondFlowCollector, which resets shared
 * launch state for each value.
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeSecondFlow(private val upstream: Flow<Boolean>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        return upstream.collect(SubscribeSecondFlowCollector(collector))
    }
}
