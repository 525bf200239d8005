/*
 * Adapts an untyped upstream flow into PromotionsState values, routing each collection through a
 * PromotionsStateMapCollector sharing impl.
 */
package com.bralevo.middle.promotions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PromotionsStateMapFlow(
    private val upstream: Flow<Any>,
    private val impl: PromotionsImpl
) : Flow<PromotionsState> {
    override suspend fun collect(collector: FlowCollector<PromotionsState>) = upstream.collect(PromotionsStateMapCollector(collector, impl))
}
