/*
 * A flow wrapper that applies the wagering sort to every list from upstream by collecting it
 * through a BannerWageringSortCollector.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BannerWageringSortFlow(
    private val upstream: Flow<List<PromotionItem>>,
    private val promotions: PromotionsImpl,
) : Flow<List<PromotionItem>> {

    /**
     * Each collect call starts its own upstream collection, and exceptions from upstream or
     * downstream pass through the wrapper without being caught.
     */
    override suspend fun collect(collector: FlowCollector<List<PromotionItem>>) =
        upstream.collect(
            collector = BannerWageringSortCollector(
                downstream = collector,
                promotions = promotions,
            )
        )
}
