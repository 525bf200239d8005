/*
 * Turns each upstream value, cast to a list of promotions, into a PromotionsState sent downstream.
 * It keeps configured categories passing impl's category and wager-state checks, selects the first
 * kept category when none is selected yet, then filters promotions by the selected category. The
 * result is sorted by wagering and then by pinned before emitting.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.CategoryContentRule

import kotlinx.coroutines.flow.FlowCollector

internal class PromotionsStateMapCollector<T>(
    private val downstream: FlowCollector<PromotionsState>,
    private val impl: PromotionsImpl
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val promotions = value as List<PromotionItem>

        val updatedWagerState = impl.getUpdatedWagerState()

        // Categories are offered only when there is at least one promotion
        val filteredcategories = if (promotions.isNotEmpty()) {
            impl.repository.configs.filters.promotionsCategories?.orderedContent?.filter {
                impl.isValidCategory(it, promotions) && impl.isValidState(it, updatedWagerState)
            } ?: emptyList()
        } else {
            listOf<CategoryContentRule>()
        }

        val showAllElementsWasVisible = filteredcategories.isNotEmpty()
        // The selection lives in impl and persists across emissions, so it is only set while still
        // empty.
        if (impl.categorySelected.isEmpty() && showAllElementsWasVisible) {
            impl.categorySelected = filteredcategories.first().id
        }

        val filterPromos: List<PromotionItem>
        if (showAllElementsWasVisible) {
            // The "all" category takes impl's own ordering of every promotion instead of a
            // per-category filter.
            filterPromos = if (impl.categorySelected == "all") {
                impl.getSortedPromotionsCategoryAll(promotions)
            } else {
                promotions.filter { impl.relatedToCategory(it, impl.categorySelected) }
            }
        } else {
            // With no categories on offer, every promotion passes whatever categorySelected holds.
            filterPromos = promotions
        }

        val sortedPromos = impl.sortByWagering(filterPromos)

        val sorted = impl.sortByPinned(sortedPromos)

        val promotionsState = PromotionsState(promos = sorted, categories = filteredcategories)
        downstream.emit(promotionsState)
    }
}
