/*
 * A text tab bar with a scrollable, start-aligned layout and a bottom indicator in the
 * selected-indicator colour, rounded by the same dimension used for its height.
 */
package com.bralevo.unified.header.verticalbar.bar

import android.content.Context
import android.util.AttributeSet
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.createCornerRadii

class TextBottomIndicatorVerticalBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TextVerticalBar(context, attrs) {
    override val indicatorGravity: Int = INDICATOR_GRAVITY_BOTTOM
    override val indicatorColor: String? = tabStyle.selectedTabIndicatorColor
    override val indicatorCornerRadii: FloatArray = createCornerRadii(true, true, false, false,
            resources.getDimension(R.dimen.phone_3dp_h))
    override val indicatorHeight: Int = resources.getDimensionPixelOffset(R.dimen.phone_3dp_h)
    override val tabLayoutMode: Int = MODE_SCROLLABLE
    init {
        tabGravity = GRAVITY_START
        // Runs here, after the overrides above are set, because init() reads them.
        init()
    }
}
