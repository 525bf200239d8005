/*
 * Passes each emitted promotion list through PromotionsImpl.sortByPinned and forwards the result,
 * so there is one emission out for every emission in.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import kotlinx.coroutines.flow.FlowCollector

internal class BannerPinnedSortCollector(
    private val downstream: FlowCollector<List<PromotionItem>>,
    private val promotions: PromotionsImpl,
) : FlowCollector<List<PromotionItem>> {

    override suspend fun emit(value: List<PromotionItem>) {
        downstream.emit(promotions.sortByPinned(value))
    }
}
