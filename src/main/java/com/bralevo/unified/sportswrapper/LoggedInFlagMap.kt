/*
 * Collecting this flow collects the upstream anew for each collector and hands each state to a
 * LoggedInFlagMapCollector, which emits its Boolean flag.
 */
package com.bralevo.unified.sportswrapper

import com.bralevo.unified.commons.model.UserState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each user state to its logged-in flag.
 */
internal class LoggedInFlagMap(private val upstream: Flow<UserState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this@LoggedInFlagMap.upstream.collect(
            LoggedInFlagMapCollector<Boolean>(collector)
        )
    }
}
