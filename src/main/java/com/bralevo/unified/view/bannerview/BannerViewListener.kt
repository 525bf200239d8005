package com.bralevo.unified.view.bannerview

import com.bralevo.middle.lobby.model.promotions.PromotionItem

/**
 * Clicks coming from a promotions banner carousel.
 */
interface BannerViewListener {
    fun bannerSelected(promotionItem: PromotionItem)

    fun onMoreInfoClicked(url: String)

    fun promotionsMoreButtonClicked()
}
