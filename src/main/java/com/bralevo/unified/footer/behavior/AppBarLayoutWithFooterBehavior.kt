package com.bralevo.unified.footer.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Lays a screen's content out below its [AppBarLayout] like [AppBarLayout.ScrollingViewBehavior],
 * and keeps the content as tall as the space left under the app bar, so a footer at the end of the
 * content stays at the bottom of the screen when the content is short (an empty page).
 */
class AppBarLayoutWithFooterBehavior @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val changed = super.onDependentViewChanged(parent, child, dependency)
        val height = parent.height - dependency.bottom
        if (height > 0 && child.minimumHeight != height) {
            child.minimumHeight = height
            return true
        }
        return changed
    }
}
