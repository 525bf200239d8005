/*
 * Forwards true values downstream unchanged and drops false ones.
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

class LoadUrlFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for any value that is not a Boolean.
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
