/*
 * Supplies a single-row recycler section whose only row is a VerticalBarContainer. Binding does
 * nothing because the container draws its own content and takes no data for a position.
 */
package com.bralevo.unified.main.vertical

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.unified.header.verticalbar.VerticalBarContainer
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection

class VerticalBarSection(context: Context) : SingleRowSection<BaseViewHolder>(context) {
    /**
     * The parent is not used: the container is built from the section's context and is not
     * attached here.
     */
    override fun createViewHolder(parent: ViewGroup): VerticalBarViewHolder {
        return VerticalBarViewHolder(VerticalBarContainer(context))
    }

    class VerticalBarViewHolder(itemView: View): BaseViewHolder(itemView) {
        override fun bind(position: Int) {
            // the container renders itself; nothing to bind
        }
    }
}
