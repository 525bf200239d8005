/*
 * Each of the three addView overloads checks the child's type and forwards a TabItem to the
 * superclass's three-int form. Any other view, or null, is dropped without an error.
 */
package com.bralevo.unified.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout

/**
 * TabLayout that ignores any added child view which is not a TabItem.
 */
open class SafeTabLayout : TabLayout {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    )

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    )

    override fun addView(child: View?) {
        if (child is TabItem) {
            // The layout's own current width and height are passed as the child's dimensions.
            super.addView(child, width, height)
        }
    }

    override fun addView(child: View?, width: Int) {
        if (child is TabItem) {
            super.addView(child, width, height)
        }
    }

    override fun addView(child: View?, height: Int, width: Int) {
        if (child is TabItem) {
            super.addView(child, height, width)
        }
    }
}
