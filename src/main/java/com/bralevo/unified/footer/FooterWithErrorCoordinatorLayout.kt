/*
 * Extends the footer coordinator for lists that contain a child tagged "ERROR_TAG". A change in
 * the footer's height while that error view is present also triggers adjustment. In that case the
 * error view is stretched so it reaches the footer's top, instead of the footer being translated.
 * footerHeight remembers the footer height from the last pass so that later pre-draws can detect a
 * change. Without an error view the base translation is used, or zero when useOffset is false.
 */
package com.bralevo.unified.footer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

public class FooterWithErrorCoordinatorLayout : FooterCoordinatorLayout {

    /**
     * The footer's measured height at the last error-view pass; it starts at 0, so the first pass
     * with a measured footer counts as a change.
     */
    private var footerHeight: Int = 0
    var useOffset = true

    override fun applyChanges(recycler: RecyclerView): Boolean {
        return super.applyChanges(recycler) || footerChanged(recycler)
    }

    private fun footerChanged(recycler: RecyclerView): Boolean {
        val footer = getFooterView(recycler)
        // A missing footer also counts as a change, but only matters when an error view exists.
        val footerHeightChanged = footer == null || footer.measuredHeight != footerHeight
        return footerHeightChanged && getErrorView(recycler) != null
    }

    private fun getErrorView(recyclerView: RecyclerView): View? {
        val count = recyclerView.childCount
        for (index in 0 until count) {
            val childAt = recyclerView.getChildAt(index)
            // Matches the first child whose tag equals the string "ERROR_TAG".
            if (childAt?.tag == "ERROR_TAG") {
                return childAt
            }
        }
        return null
    }

    /**
     * When footer change its position and view to set is error view
     */
    override fun needToSetupVerticalMeasurements(recycler: RecyclerView): Boolean {
        return super.needToSetupVerticalMeasurements(recycler) || footerChanged(recycler)
    }

    override fun setupVerticalMeasurements(recycler: RecyclerView, yToSet: Float) {
        val footer = getFooterView(recycler) ?: return

        val error = getErrorView(recycler) ?: run {
            super.setupVerticalMeasurements(recycler, if (!useOffset) 0f else yToSet)
            return
        }

        // Where the footer's top would be if it sat at the list's bottom on screen.
        val footerTop = getViewBottomPositionY(recycler) - footer.measuredHeight
        if (footerTop > getViewBottomPositionY(error) || footerChanged(recycler)) {
            // The error view grows by the gap up to footerTop; e.g. footerTop 1500, error bottom
            // 1300 and error height 200 give 400.
            val height = footerTop +
                    error.measuredHeight -
                    getViewBottomPositionY(error)
            val layoutParams = error.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = height
            error.layoutParams = layoutParams
        }

        // Recorded on every pass that has an error view, so the next footerChanged compares
        // against this pass.
        footerHeight = footer.measuredHeight
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
