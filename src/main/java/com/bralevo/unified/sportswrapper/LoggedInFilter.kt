package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the true values of the upstream flow.
 */
internal class LoggedInFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Each collect starts a new upstream collection; values arrive in upstream order and only
     * trues reach the collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this@LoggedInFilter.upstream.collect(
            LoggedInFilterCollector<Boolean>(collector)
        )
    }
}
