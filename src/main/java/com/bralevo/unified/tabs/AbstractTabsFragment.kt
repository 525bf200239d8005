/*
 * Base for header fragments that show tabbed pages in a ViewPager2, implementing TabsFragment
 * along with accessibility and screen-analytics hooks. It removes the pager adapter once the view
 * is destroyed. When the screen opens it stores the current page index and reports the screen to
 * statistics, adding the page's own screen name when there is more than one page.
 */
package com.bralevo.unified.tabs

import com.bralevo.unified.commons.accessibility.FullAccessibilityFragment
import com.bralevo.unified.commons.analytics.ScreenAnalyticsFragment
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.view.tab.ViewPagerAdapter

abstract class AbstractTabsFragment<P : HeaderContract.Presenter, N : HeaderContract.Navigator> :
    HeaderFragment<P, N>(), TabsFragment, FullAccessibilityFragment, ScreenAnalyticsFragment {

    override var currentSelectedTab: Int? = null
    override var defaultSelectedTabName: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the adapter after the view is gone stops the pager from holding on to the page
        // fragment list.
        viewPager.adapter = null
    }

    override fun getInvisibleViewAccessibility() = 0

    override fun onScreenOpened() {
        currentSelectedTab = viewPager.currentItem
        (viewPager.adapter as? ViewPagerAdapter)?.let {
            if (it.fragments.size > 1) {
                // Each page fragment must be a BaseFragment, or this cast throws.
                val subScreenName = (it.fragments[viewPager.currentItem] as BaseFragment<*, *>).getScreenName()
                middle.statistics.onScreenOpened(getScreenName(), subScreenName)
            } else {
                middle.statistics.onScreenOpened(getScreenName())
            }
        }
    }
}
