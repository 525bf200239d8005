/*
 * An item decoration that pushes a FooterBarLayout item down so it sits at the bottom of the
 * RecyclerView when every item fits on screen. getItemOffsets asks calculateTopOffset for the free
 * space below the other items. That helper measures the footer if it has not been laid out and
 * takes the lowest bottom edge among the other children plus the app bar's total scroll range. The
 * free space is then reduced by how far the app bar has collapsed, read from its CoordinatorLayout
 * behavior. Depending on notUseFooterOffset, the result is applied as translation only, or as a
 * top item offset with the collapse amount as translation.
 */
package com.bralevo.unified.footer

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils

class FooterItemDecoration : RecyclerView.ItemDecoration {
    private val appBarLayout: AppBarLayout
    /**
     * When true, the footer moves by translationY alone and no top offset is reported to the
     * layout manager.
     */
    private var notUseFooterOffset = false

    /**
     * Null when the app bar is not in a CoordinatorLayout or has another behavior; the footer then
     * gets no offset adjustment and zero translation.
     */
    private val appBarLayoutBehavior: AppBarLayout.Behavior?
        get() {
            val lp = appBarLayout.layoutParams
            if (lp is CoordinatorLayout.LayoutParams) {
                val behavior = lp.behavior
                if (behavior is AppBarLayout.Behavior) {
                    return behavior
                }
            }
            return null
        }

    constructor(appBarLayout: AppBarLayout) {
        this.appBarLayout = appBarLayout
    }

    constructor(appBarLayout: AppBarLayout, notUseFooterOffset: Boolean) {
        this.appBarLayout = appBarLayout
        this.notUseFooterOffset = notUseFooterOffset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Requires an adapter; the !! throws otherwise.
        val itemCount = parent.adapter!!.itemCount

        if (isFooter(view)) {
            // Fewer children than items means not everything is shown, so the footer is not pushed
            // down.
            var offset = if (parent.childCount < itemCount) {
                0
            } else {
                calculateTopOffset(parent, view, itemCount)
            }

            val headerBehavior = appBarLayoutBehavior

            if (offset > 0 && headerBehavior != null) {

                val header = -headerBehavior.topAndBottomOffset

                // Example: 300 px of free space with the app bar collapsed by 120 leaves an offset
                // of 180.
                offset -= header

                if (notUseFooterOffset) {
                    view.translationY = offset.toFloat()
                } else {
                    // Here the translation is the collapse amount and the top offset carries the
                    // rest, e.g. translation 120 plus offset 180.
                    view.translationY = header.toFloat()
                }
            } else {
                // With no free space or no usable behavior, any earlier translation is cleared.
                view.translationY = 0f
            }

            if (notUseFooterOffset) {
                return
            }
            view.top = offset
            outRect.set(0, offset, 0, 0)
        }
    }

    /**
     * @param parent
     * @param footer
     * @param totalItemsCount
     * @return Shift for footer in case when footer occupy space whole appList
     * or return 0
     */
    private fun calculateTopOffset(parent: RecyclerView, footer: View, totalItemsCount: Int): Int {
        var footerOffset = 0
        val footerMeasuredHeight = getMeasuredFooterHeight(parent, footer)
        // view height
        val listHeight = parent.height
        val listVisibleItemsHeight = visibleChildrenHeightWithoutFooter(parent, totalItemsCount)
        // Example: list 1600, items reaching 900 including the scroll range, footer 400 gives 300;
        // a negative result becomes 0.
        footerOffset = listHeight - listVisibleItemsHeight - footerMeasuredHeight
        return if (footerOffset < 0) 0 else footerOffset
    }

    private fun getMeasuredFooterHeight(parent: RecyclerView, footer: View): Int {
        val layoutParams = footer.layoutParams as RecyclerView.LayoutParams

        // A footer that has been laid out keeps its current height, so measuring happens only
        // before its first layout.
        if (footer.height != 0) {
            return footer.height
        }

        val availableWidth = parent.width
        val widthSpecMode = parent.layoutManager!!.widthMode
        val widthPadding =
            parent.paddingLeft + parent.paddingRight + layoutParams.leftMargin + layoutParams.rightMargin
        val horizontalMargin = layoutParams.width
        val canScrollHorizontally = parent.layoutManager!!.canScrollHorizontally()
        // The width spec uses the list's width minus its padding and the footer's horizontal
        // margins, with the footer's layout width as the child size.
        val widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
            availableWidth,
            widthSpecMode,
            widthPadding,
            horizontalMargin,
            canScrollHorizontally
        )

        val availableHeight = parent.layoutManager
        val heightSpecMode = parent.height
        val heightPadding = parent.paddingTop + parent.paddingBottom + layoutParams.topMargin + layoutParams.bottomMargin
        val verticalMargin = layoutParams.height
        val canScrollVertically = parent.layoutManager!!.canScrollVertically()
        // Uses the list height as the parent size with mode 0, which is MeasureSpec.UNSPECIFIED.
        val heightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
            heightSpecMode,
            0,
            heightPadding,
            verticalMargin,
            canScrollVertically
        )

        footer.measure(widthSpec, heightSpec)

        // On tablets, twice footer_icons_margin is added to the measured height.
        return footer.measuredHeight +
                if (AndroidUtils.isTablet(parent.context))
                    parent.resources.getDimensionPixelOffset(R.dimen.footer_icons_margin) * 2
                else
                    0
    }

    private fun visibleChildrenHeightWithoutFooter(parent: RecyclerView, totalItemsCount: Int): Int {
        // The minus one leaves out the last child, which is taken to be the footer.
        val visibleItemCount = Math.min(parent.childCount, totalItemsCount) - 1
        // item without footer
        var maxItemEndY = 0
        // Keeps the lowest bottom edge rather than a sum, so items sharing a grid row count once.
        for (i in 0 until visibleItemCount) {
            val view = parent.getChildAt(i)
            var itemEndY = view.bottom
            // in case when item in grid is less than previous and have margin,
            // and we need to take in account bottom margin
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                itemEndY += layoutParams.bottomMargin
            }
            if (itemEndY > maxItemEndY) {
                maxItemEndY = itemEndY
            }
        }
        // best in case when we has scrolled only by appbar
        maxItemEndY += appBarLayout.totalScrollRange
        return maxItemEndY
    }

    private fun isFooter(view: View): Boolean {
        return view is FooterBarLayout
    }
}
