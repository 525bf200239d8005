package com.bralevo.unified.main.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An item decoration that sets the offsets of each item from its view holder and adapter
 * position. [value] is not used.
 */
abstract class BaseItemDecoration(value: Int = 0) : RecyclerView.ItemDecoration() {

    abstract fun getItemOffsets(outRect: Rect, view: View, viewHolder: RecyclerView.ViewHolder, position: Int)

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val viewHolder = parent.getChildViewHolder(view)
        val position = parent.getChildAdapterPosition(view)
        if (viewHolder == null || position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        getItemOffsets(outRect, view, viewHolder, position)
    }
}
