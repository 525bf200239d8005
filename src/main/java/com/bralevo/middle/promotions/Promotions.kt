package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.sortFiltersSection.HorizontalScrollContainer
import kotlinx.coroutines.flow.Flow

/**
 * The promotions the lobby shows: the promotions page, banners by screen and single promotions.
 */
interface Promotions : HorizontalScrollContainer, SharedPreferencesPromotionCache {

    fun getPromotionsState(): Flow<PromotionsState>

    fun stopRefresher()

    fun getPagePromotionById(id: String): Flow<PromotionItem>

    fun getBannerPromotions(screenId: String): Flow<List<PromotionItem>>

    /** The promotions category chosen on the promotions page. */
    var categorySelected: String

    /** The promotions last downloaded; null until the first download (and after a logout). */
    var promotionCash: DataContainer?
}
