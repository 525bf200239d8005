/*
 * A text tab bar whose indicator sits centred behind the selected tab, in the selected-tab
 * background colour, with every corner flag set and the default MODE_AUTO kept.
 */
package com.bralevo.unified.header.verticalbar.bar

import android.content.Context
import android.util.AttributeSet
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.createCornerRadii

class TextCenterIndicatorVerticalBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TextVerticalBar(context, attrs) {
    override val indicatorColor: String? = tabStyle.backgroundSelectedTab
    override val indicatorCornerRadii: FloatArray = createCornerRadii(true, true, true, true,
            resources.getDimension(R.dimen.phone_14dp_h))
    override val indicatorHeight: Int = resources.getDimensionPixelOffset(R.dimen.phone_28dp_h)
    override val indicatorGravity: Int = INDICATOR_GRAVITY_CENTER
    init {
        // Called only at this point, so init() sees the overridden indicator values.
        init()
    }
}
