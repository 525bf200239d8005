/*
 * Turns each upstream Boolean into a URL string by collecting through LoadUrlMapCollector, which
 * consults the presenter once per value.
 */
package com.bralevo.unified.sportswrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadUrlMap(
    private val upstream: Flow<Boolean>,
    private val presenter: BaseSportsWrapperPresenter
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect(LoadUrlMapCollector(collector, presenter))
    }
}
