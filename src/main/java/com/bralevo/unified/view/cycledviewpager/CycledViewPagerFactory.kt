/*
 * Builds the ViewPager2 that hosts the endless banner adapter. It hides the pager from
 * accessibility services, starts it mid-range when there are several pages, and turns off
 * overscroll and scrollbars.
 */
package com.bralevo.unified.view.cycledviewpager

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CycledViewPagerFactory {

  fun viewPager(context: Context, cycledViewPager2Adapter: CycledViewPager2Adapter): ViewPager2 {
    return ViewPager2(context).apply {
      // Hidden from accessibility services.
      importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
      adapter = cycledViewPager2Adapter
      if (cycledViewPager2Adapter.adapter.getPageCount() > 1) {
        // Starts halfway through the Int.MAX_VALUE range, rounded down to a multiple of the page
        // count, so the first page shows and either direction can be swiped. With 2 pages,
        // 1073741823 minus 1 gives 1073741822. With one page, it stays at 0.
        val startPosition = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % cycledViewPager2Adapter.adapter.getPageCount()
        setCurrentItem(startPosition, false)
      }
      overScrollMode = View.OVER_SCROLL_NEVER
      isHorizontalScrollBarEnabled = false
      isVerticalScrollBarEnabled = false
    }
  }

  companion object {
    val LOG_TAG = "CycledViewPagerFactory"
  }
}
