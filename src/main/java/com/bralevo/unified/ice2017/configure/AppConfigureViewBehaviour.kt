package com.bralevo.unified.ice2017.configure

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.bralevo.unified.view.AppConfigureView

/**
 * Default behaviour of [AppConfigureView] in a CoordinatorLayout: while the content beside it is
 * scrolled vertically the view slides to its closed position, out of the content's way.
 */
class AppConfigureViewBehaviour @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<AppConfigureView>(context, attrs) {

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: AppConfigureView, directTargetChild: View,
        target: View, axes: Int, type: Int
    ): Boolean = axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: AppConfigureView, target: View,
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        if (dyConsumed != 0) {
            child.hide()
        }
    }
}
