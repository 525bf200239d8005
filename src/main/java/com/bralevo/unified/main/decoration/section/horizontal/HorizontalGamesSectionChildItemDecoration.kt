/*
 * Spaces the items of a horizontal row so that every gap, including both ends, equals
 * horizontalPadding.
 */
package com.bralevo.unified.main.decoration.section.horizontal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.unified.main.decoration.BaseItemDecoration

class HorizontalGamesSectionChildItemDecoration(val horizontalPadding: Int) : BaseItemDecoration(0) {

    override fun getItemOffsets(outRect: Rect, view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Example: with 8, item 0 gets left 8 and right 8, and item 1 gets left 0 and right 8.
        outRect.set(if (position == 0) horizontalPadding else 0, 0, horizontalPadding, 0)
    }


}
