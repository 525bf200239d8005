/*
 * Wraps an upstream flow so that every list it emits goes through a BannerPinnedSortCollector
 * before it reaches the caller's collector.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BannerPinnedSortFlow(
    private val upstream: Flow<List<PromotionItem>>,
    private val promotions: PromotionsImpl,
) : Flow<List<PromotionItem>> {

    /**
     * Each call to collect starts a separate collection of upstream with a new wrapper, and only
     * the promotions instance is shared between collections.
     */
    override suspend fun collect(collector: FlowCollector<List<PromotionItem>>) =
        upstream.collect(
            collector = BannerPinnedSortCollector(
                downstream = collector,
                promotions = promotions,
            )
        )
}
