/*
 * ViewPager adapter that makes one page per GameAdvisorModel.Item, choosing the page kind from
 * itemType: 2 gives a web view, 1 gives a tabs view and 3 gives a games view. A tabs item with an
 * active sub-item shows that sub-item's page instead of its sub-tab list. Each page's key is the
 * view itself, and getItemPosition reports POSITION_NONE for those keys. As a result, every
 * notifyDataSetChanged from setItems destroys and rebuilds all pages, which is how a changed
 * active sub-item becomes visible.
 */
package com.bralevo.unified.gameadvisor.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.gameadvisor.GameAdvisorModel
import com.bralevo.unified.gameadvisor.view.GameAdvisorGamesView
import com.bralevo.unified.gameadvisor.view.GameAdvisorSubTabsView
import com.bralevo.unified.gameadvisor.view.GameAdvisorWebView

class GameAdvisorPagerAdapter(
        private val callback: GameAdvisorAdapterCallback,
        private val middleLayer: IMiddleLayer,
        private val styleConfig: Style?,
        private val gameItemStyle: Style?
) : PagerAdapter() {

    private val itemList = ArrayList<GameAdvisorModel.Item>()

    override fun getCount(): Int {
        return itemList.size
    }

    fun setItems(items: List<GameAdvisorModel.Item>) {
        itemList.clear()
        itemList.addAll(items)
        notifyDataSetChanged()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // This identity check works because instantiateItem returns the added view as the page
        // key.
        return obj === view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = this.createAppropriateView(container.context, itemList[position])
        container.addView(view)

        return view
    }

    private fun createAppropriateView(context: Context, item: GameAdvisorModel.Item?): ViewGroup {
        // A null item throws through !!, and an unknown type throws IllegalArgumentException.
        return when (item!!.itemType) {
            2 -> createWebView(context, item as GameAdvisorModel.WebItem)
            1 -> createCompositeView(context, item as GameAdvisorModel.TabsItem)
            3 -> createGamesView(context, item as GameAdvisorModel.GamesItem)
            else -> throw IllegalArgumentException("Unknown item type: " + item.itemType)
        }
    }

    private fun createCompositeView(context: Context, item: GameAdvisorModel.TabsItem?): ViewGroup {
        return when {
            // The call recurses, so an active sub-item can be of any type, including another tabs
            // item.
            item!!.activeSubItem != null -> createAppropriateView(context, item.activeSubItem)
            else -> createSubTabsView(context, item)
        }
    }

    private fun createSubTabsView(context: Context, item: GameAdvisorModel.TabsItem?): ViewGroup {
        val view = GameAdvisorSubTabsView.newInstance(context)
        if (item != null) {
            view.update(item, callback, styleConfig)
        }
        return view

    }

    private fun createGamesView(context: Context, item: GameAdvisorModel.GamesItem): ViewGroup {
        val view = GameAdvisorGamesView.newInstance(context, middleLayer, gameItemStyle)
        view.update(item, callback)

        return view
    }

    private fun createWebView(context: Context, item: GameAdvisorModel.WebItem): ViewGroup {
        val view = GameAdvisorWebView.newInstance(context)
        view.update(item)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // For the view keys this adapter returns, the check fails, giving -1 and thus
        // POSITION_NONE.
        val index = if (obj is GameAdvisorModel.Item) {
            itemList.indexOf(obj)
        } else {
            -1
        }
        return if (index < 0) PagerAdapter.POSITION_NONE else index
    }
}
