/*
 * Gives a ViewPager2 an effectively endless banner list. It reports Int.MAX_VALUE items whenever
 * banners exist, and it maps every adapter position back onto the list with a modulo, so swiping
 * wraps around. Each holder owns one BannerItemView, built with the shared listener and rebound
 * with the promotion for the mapped index. Within this class the wrapped PageAdapter only supplies
 * pagesCount.
 */
package com.bralevo.unified.view.cycledviewpager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.view.bannerview.BannerItemView
import com.bralevo.unified.view.bannerview.BannerViewListener
import com.bralevo.unified.view.bannerview.BannerViewType

class CycledViewPager2Adapter(val adapter: PageAdapter, val banners: List<PromotionItem>, val listener: BannerViewListener, val bannerViewType: BannerViewType, val style: Style, val middleLayer: IMiddleLayer) : RecyclerView.Adapter<CycledViewPager2Adapter.CycledViewPager2ViewHolder>() {

    val pagesCount: Int
        get() = adapter.getPageCount()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CycledViewPager2ViewHolder {
        val bannerItemView = BannerItemView.newInstance(viewGroup.context, viewGroup, bannerViewType, style, middleLayer)
        bannerItemView.bannerClickListener = listener
        return CycledViewPager2ViewHolder(bannerItemView)
    }

    /**
     * With 3 banners, position 7 maps to index 1. This needs a non-empty list, since the modulo
     * divides by banners.size.
     */
    fun toRealPosition(position: Int): Int {
        return position % banners.size
    }

    override fun onBindViewHolder(viewHolder: CycledViewPager2ViewHolder, position: Int) {
        (viewHolder.itemView as BannerItemView)
                .update(banners[toRealPosition(position)])
    }

    override fun getItemCount(): Int {
        // An empty list reports zero items, so no position is ever bound and toRealPosition never
        // divides by zero.
        return if (banners.isEmpty()) 0 else Int.MAX_VALUE
    }

    inner class CycledViewPager2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
