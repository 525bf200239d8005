/*
 * Turns each raw promotion list into display items: it keeps only the entries whose type reports
 * isBanner and converts each one with PromotionsImpl's toPromotionItem extension using the given
 * style.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.promotions.PromotionRaw
import kotlinx.coroutines.flow.FlowCollector

internal class BannerPromotionsCollector(
    private val downstream: FlowCollector<List<PromotionItem>>,
    private val promotions: PromotionsImpl,
    private val style: Style,
) : FlowCollector<List<PromotionRaw>> {

    override suspend fun emit(value: List<PromotionRaw>) {
        // An empty or banner-free input still emits an empty list; the emission is not skipped.
        val banners = value.filter { it.type.isBanner }

        // with(promotions) brings the member extension into scope, and the flag true is passed for
        // every banner.
        val items = banners.map { promotion ->
            with(promotions) { promotion.toPromotionItem(style, true) }
        }

        downstream.emit(items)
    }
}
