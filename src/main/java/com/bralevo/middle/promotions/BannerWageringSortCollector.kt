/*
 * Forwards every item list after passing it through PromotionsImpl.sortByWagering, one emission
 * out for each one in; that method alone decides the ordering.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import kotlinx.coroutines.flow.FlowCollector

internal class BannerWageringSortCollector(
    private val downstream: FlowCollector<List<PromotionItem>>,
    private val promotions: PromotionsImpl,
) : FlowCollector<List<PromotionItem>> {

    override suspend fun emit(value: List<PromotionItem>) {
        downstream.emit(promotions.sortByWagering(value))
    }
}
