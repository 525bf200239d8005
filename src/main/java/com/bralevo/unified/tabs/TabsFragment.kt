/*
 * Holds shared tab logic for fragments that pair a ViewPager2 with a TabLayout. setupViewPager
 * builds the pages from tabsList and picks the first tab from saved state, a default tab name or
 * the last stored index. It then attaches the adapter and mediator, and either styles the visible
 * tab strip or, with one page, hides the strip and uses that page's name as the header title.
 * saveSelectedTab writes the position that setupViewPager reads back later.
 */
package com.bralevo.unified.tabs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.games.GamesWithExplanationContract
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.utils.SectionHelper
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.view.tab.ScrollableUp
import com.bralevo.unified.view.tab.ViewPagerAdapter

interface TabsFragment {

    val viewPager: ViewPager2
    val tabLayout: TabLayout
    var currentSelectedTab: Int?
    var defaultSelectedTabName: String?
    val tabsList: Collection<String>

    /**
     * The map's value order becomes the page order and its keys are used as tab labels, so an
     * ordered map keeps tabs and pages aligned.
     */
    suspend fun createFragments(tabsList: Collection<String>): Map<String, Fragment>

    fun Fragment.scrollContentUp() {
        // ViewPager2 tags its page fragments as "f" + item id
        childFragmentManager.findFragmentByTag("f${viewPager.currentItem}")?.let {
            // Only pages of these two types scroll; any other page is left as it is.
            when (it) {
                is ScrollableUp -> it.scrollUp()
                is GamesWithExplanationContract.View -> it.scrollContentUp()
            }
        }
    }

    suspend fun setupViewPager(
        currentScreenFragment: HeaderFragment<*, *>,
        style: Style,
        savedInstanceState: Bundle?,
        isSaveEnabled: Boolean = false
    ) {
        viewPager.isSaveEnabled = isSaveEnabled
        val fragments = createFragments(tabsList)

        // Tab names are matched by suffix. When nothing matches, the result is null, so the
        // fallbacks below are used.
        val selectName: Int? =
            if (defaultSelectedTabName != null) tabsList.indexOfFirst { it.endsWith(defaultSelectedTabName!!) }.takeIf { it >= 0 } else null
        // Bundle.getInt returns 0 when the key is missing, so any non-null bundle wins even
        // without a saved tab. For example, with no bundle and tab names "a/home", "a/casino" and
        // default "casino", the index is 1.
        val selectedTab = savedInstanceState?.getInt(SELECTED_TAB) ?: selectName ?: currentSelectedTab

        viewPager.adapter = ViewPagerAdapter(currentScreenFragment, fragments.values.toList())
        // The empty callback sets no text on the tabs, and attaching creates one tab per page.
        TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
        // Selection runs after attach because the tabs exist only from that point on.
        selectedTab?.let { tabLayout.getTabAt(it) }?.select()


        val isTabsEnabled = fragments.size > 1
        tabLayout.visibility = if (isTabsEnabled) View.VISIBLE else View.GONE
        if (isTabsEnabled) {
            val containerTabLayoutStyle = style.getStyleByKey(STYLE_CONTAINER_TAB_LAYOUT)
            val indicatorStyle = style.getStyleByKey(STYLE_VIEW_INDICATOR)
            val layoutParams: ViewGroup.LayoutParams? = (tabLayout.layoutParams as? AppBarLayout.LayoutParams)?.let {
                // A null isSticky counts as sticky, and the params change only when they are
                // AppBarLayout params.
                SectionHelper.setupLayoutParams(it, style.isSticky ?: true)
            }
            tabLayout.layoutParams = layoutParams ?: tabLayout.layoutParams
            tabLayout.applyStyle(containerTabLayoutStyle, indicatorStyle, fragments.keys.toList())
        } else {
            // With one page its key becomes the title; with no pages the title is null.
            currentScreenFragment.headerView.title = fragments.keys.firstOrNull()
        }
    }

    /**
     * Stored under SELECTED_TAB, the key setupViewPager reads back on restore.
     */
    fun saveSelectedTab(outState: Bundle) = outState.putInt(SELECTED_TAB, tabLayout.selectedTabPosition)

    fun selectTab(selectTabName: String) {
        // When no name matches, the index is -1 and getTabAt returns null, so no tab is selected.
        tabLayout.getTabAt(tabsList.indexOfFirst { it.endsWith(selectTabName) })?.select()
    }

    companion object {
        const val STYLE_CONTAINER_TAB_LAYOUT = "label:container_tab_layout"
        const val STYLE_VIEW_INDICATOR = "view:indicator"
        const val SELECTED_TAB = "SELECTED_TAB"

    }
}
