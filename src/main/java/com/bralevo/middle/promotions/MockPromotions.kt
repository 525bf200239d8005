/*
 * Implements Promotions with inert behavior: each flow completes without emitting, cache calls
 * discard their input, and require calls return empty or null. Only the three properties hold
 * state.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.features.promotionsscreentype.PromotionsScreenType
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockPromotions: Promotions {
    override var promotionCash: DataContainer? = null
    override var scrolledX: Int = 0
    override var categorySelected: String = ""

    override fun getPromotionsState(): Flow<PromotionsState> = flow { }

    /**
     * Stays empty even after cacheOrderedContentKeys, since nothing is stored.
     */
    override fun requireOrderedContentKeys(): Set<String> = setOf()

    override fun cacheOrderedContentKeys(keys: Set<String>) { }

    override fun getBannerPromotions(styleId: String): Flow<List<PromotionItem>> = flow { }

    override fun getPagePromotionById(id: String): Flow<PromotionItem> = flow { }

    override fun cachePromotionsScreenType(promotionsScreenType: PromotionsScreenType?) { }

    override fun requirePromotionsScreenType(): PromotionsScreenType? = null

    /**
     * No refresher exists here, so stopping does nothing.
     */
    override fun stopRefresher() {
    }
}
