/*
 * Wraps a downstream collector so that false values never reach it.
 */
package com.bralevo.unified.dialogs.toaster

import kotlinx.coroutines.flow.FlowCollector

// Forwards only values that are true.
internal class BusyFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException for any non-Boolean value.
        value as Boolean
        if (value) {
            collector.emit(value)
        }
    }
}
