/*
 * Forwards each true value to the wrapped collector and silently drops every false one.
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInFilterCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value as T)
    }
}
