/*
 * Adapts a flow of raw promotion lists into a flow of banner items by collecting upstream through
 * a BannerPromotionsCollector bound to one fixed style.
 */
package com.bralevo.middle.promotions

import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.promotions.PromotionRaw
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BannerPromotionsFlow(
    private val upstream: Flow<List<PromotionRaw>>,
    private val promotions: PromotionsImpl,
    private val style: Style,
) : Flow<List<PromotionItem>> {

    /**
     * The style is fixed when the flow is built, so a different style needs a new
     * BannerPromotionsFlow; every upstream list yields exactly one emitted list.
     */
    override suspend fun collect(collector: FlowCollector<List<PromotionItem>>) =
        upstream.collect(
            collector = BannerPromotionsCollector(
                downstream = collector,
                promotions = promotions,
                style = style,
            )
        )
}
