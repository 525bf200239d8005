/*
 * Supplies banner pages through the PageAdapter contract. Each page is a new BannerItemView built
 * for the configured view type and style, filled from the promotion at that index and given the
 * shared click listener. The page count equals the number of promotions.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.view.cycledviewpager.PageAdapter

class BannersViewAdapter(val banners: List<PromotionItem>, val listener: BannerViewListener, val viewType: BannerViewType, val style: Style, val middleLayer: IMiddleLayer) : PageAdapter {
    /**
     * A new view is built on every call, with no reuse. An index outside banners throws from the
     * list lookup.
     */
    override fun createPage(context: Context, parent: ViewGroup, index: Int): View {
        val bannerItemView: BannerItemView = BannerItemView.newInstance(context, parent, viewType, style, middleLayer)
        bannerItemView.update(banners[index])
        bannerItemView.bannerClickListener = listener
        return bannerItemView
    }

    override fun getPageCount(): Int {
        return banners.size
    }

    override fun pageShowed(index: Int) {
    }
}
