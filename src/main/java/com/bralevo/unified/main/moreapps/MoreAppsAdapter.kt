/*
 * Supplies ViewPager with one AppsPageView per AppsPage, creating each view on demand from the
 * stored model, listener and item style. The object handed back to the pager is the view itself,
 * so isViewFromObject compares by identity. getItemPosition always returns POSITION_NONE, so every
 * notifyDataSetChanged from setPages rebuilds every page.
 */
package com.bralevo.unified.main.moreapps

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.moreapps.MoreAppsModel

class MoreAppsAdapter : PagerAdapter() {
    var moreAppsModel: MoreAppsModel? = null
    var onItemClickListener: AppItemView.OnItemClickListener? = null
    val pages = ArrayList<AppsPage>()
    private var itemStyle: Style? = null

    override fun isViewFromObject(view: View, obj: Any) = (view === obj)
    override fun getCount(): Int = pages.size
    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        parent.removeView(obj as View)
    }

    fun init(
        moreAppsModel: MoreAppsModel,
        onItemClickListener: AppItemView.OnItemClickListener
    ) {
        this.moreAppsModel = moreAppsModel
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Pages already built keep the style they were created with; a new style from setItemStyle
     * reaches them only when they are recreated.
     */
    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        return AppsPageView.newInstance(parent.context, parent).also {
            it.init(moreAppsModel, onItemClickListener, itemStyle)
            it.update(pages[position])
            parent.addView(it)
        }
    }

    fun setItemStyle(itemStyle: Style) {
        this.itemStyle = itemStyle
    }

    fun setPages(pages: List<AppsPage>) {
        this.pages.clear()
        this.pages.addAll(pages)
        notifyDataSetChanged()
    }
}
