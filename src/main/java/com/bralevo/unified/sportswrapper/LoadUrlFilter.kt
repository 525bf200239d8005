/*
 * Wraps a Boolean flow so collectors receive only true values, subscribing upstream through
 * LoadUrlFilterCollector on each collect.
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadUrlFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(LoadUrlFilterCollector(collector))
    }
}
