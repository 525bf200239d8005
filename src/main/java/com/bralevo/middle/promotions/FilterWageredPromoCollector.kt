/*
 * Drops the raw promotions that PromotionsImpl.isValidState rejects for the current wager state
 * and emits the filtered list downstream.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.model.config.promotions.PromotionRaw
import kotlinx.coroutines.flow.FlowCollector

internal class FilterWageredPromoCollector(
    private val downstream: FlowCollector<List<PromotionRaw>>,
    private val promotions: PromotionsImpl,
) : FlowCollector<List<PromotionRaw>> {

    override suspend fun emit(value: List<PromotionRaw>) {
        // The wager state is fetched once for each emitted list, so every promotion in that list
        // is checked against the same state, and the state is fetched again on the next emission.
        val wagerState = promotions.getUpdatedWagerState()

        val wageringFilteredPromos = value.filter { promo ->
            promotions.isValidState(promo, wagerState)
        }

        downstream.emit(wageringFilteredPromos)
    }
}
