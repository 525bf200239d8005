/*
 * Exposes the wager-state filter as a flow stage: collecting it collects upstream through a
 * FilterWageredPromoCollector, and the filtered lists reach the caller's collector.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.model.config.promotions.PromotionRaw
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only the promotions that are valid for the current wager state.
 */
internal class FilterWageredPromoFlow(
    private val upstream: Flow<List<PromotionRaw>>,
    private val promotions: PromotionsImpl,
) : Flow<List<PromotionRaw>> {

    /**
     * The state lookup happens inside the collector's emit, so it runs during each upstream
     * emission and not once when this flow is built.
     */
    override suspend fun collect(collector: FlowCollector<List<PromotionRaw>>) =
        upstream.collect(
            collector = FilterWageredPromoCollector(
                downstream = collector,
                promotions = promotions,
            )
        )
}
