/*
 * A FrameLayout that reads one float ratio from its styled attributes when it is built. As a
 * RectangleContainer, it turns a column spacing into equal left and right insets, with zero top
 * and bottom.
 */
package com.bralevo.unified.main.sorting

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bralevo.unified.R
import com.bralevo.unified.utils.RectangleContainer
import kotlin.jvm.JvmOverloads

class StickyContainerView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), RectangleContainer {
    private val verticalPaddingRatio: Float

    init {
        // The typed array is recycled once read; defStyleRes is passed where the default style
        // attribute is expected.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.StickyContainerView,
            defStyleRes,
            0
        ).let { ta ->
            verticalPaddingRatio = ta.getFloat(R.styleable.StickyContainerView_vertical_padding_ratio, 0.5f)
            ta.recycle()
        }
    }

    override fun getOutRect(columnSpace: Int, rowSpace: Int, position: Int): Rect {
        // Only columnSpace is used; rowSpace and position are ignored. With columnSpace 40 and the
        // default ratio 0.5, padding is 20, giving Rect(20, 0, 20, 0); toInt drops any fraction.
        return (columnSpace * verticalPaddingRatio).toInt().let { padding ->
            Rect(padding, 0, padding, 0)
        }
    }
}
