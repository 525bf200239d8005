/*
 * A concrete vertical tab bar container that builds its bar and divider only when the base class
 * left it visible.
 */
package com.bralevo.unified.header.verticalbar

import android.content.Context
import android.util.AttributeSet

/**
 * Container for vertical tab bar
 */
class VerticalBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseVerticalBarContainer(context, attrs){

    init {
        if (visibility == VISIBLE) {
            addViews()
        }
    }
}
