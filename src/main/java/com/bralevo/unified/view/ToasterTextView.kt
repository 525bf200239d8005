/*
 * A text view that caps its drawn height at a dimension resource by cutting lines from the bottom.
 * adjustLineCount reads layout, so it works only after the text has been laid out.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bralevo.unified.R

class ToasterTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    var skipClick: Boolean = false

    private val maxTextHeight by lazy {
        resources.getDimensionPixelOffset(R.dimen.toaster_text_max_height)
    }

    fun adjustLineCount(showReadMoreListener: () -> Unit) {
        if (getVisibleTextHeight(0) <= maxTextHeight) return
        // Finds the fewest lines to drop: with 6 lines where dropping 2 fits, maxLines becomes 4.
        // If no count fits, maxLines stays the same but the listener is still called.
        for (i in 1 until lineCount) {
            if (getVisibleTextHeight(i) <= maxTextHeight) {
                maxLines = lineCount - i
                break
            }
        }
        showReadMoreListener.invoke()
    }

    fun getVisibleTextHeight(decrement: Int): Int =
        layout.getLineTop(0) + layout.getLineBottom(lineCount - 1 - decrement) + extendedPaddingTop + extendedPaddingBottom
}
