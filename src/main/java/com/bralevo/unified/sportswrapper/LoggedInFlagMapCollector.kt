/*
 * Emits the isLoggedIn flag of each incoming UserState to the wrapped collector.
 */
package com.bralevo.unified.sportswrapper

import com.bralevo.unified.commons.model.UserState

import kotlinx.coroutines.flow.FlowCollector

internal class LoggedInFlagMapCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<UserState> {
    override suspend fun emit(value: UserState) {
        // The unchecked cast assumes T is Boolean, as LoggedInFlagMap supplies.
        return collector.emit(value.isLoggedIn as T)
    }
}
