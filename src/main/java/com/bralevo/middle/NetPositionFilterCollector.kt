package com.bralevo.middle

import kotlinx.coroutines.flow.FlowCollector

class NetPositionFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    // Passes on only pairs whose flag is false
    override suspend fun emit(value: T) {
        // A non-Boolean second element makes this cast throw ClassCastException.
        if ((value as Pair<*, *>).second as Boolean == false)
            downstream.emit(value)
    }
}
