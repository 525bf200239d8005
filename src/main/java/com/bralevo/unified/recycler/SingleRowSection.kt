/*
 * Base for sections showing exactly one full-width item. Binding passes the position straight to
 * the holder, and spanSize is unused while singleLine returns true.
 */
package com.bralevo.unified.recycler

import android.content.Context

abstract class SingleRowSection<VH : BaseViewHolder>(context: Context) : AbstractSection<VH>(context) {
    override fun bindViewHolder(viewHolder: VH, position: Int) {
        viewHolder.bind(position)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun spanSize(): Int {
        return 1 // Should not be called
    }

    override fun singleLine(): Boolean {
        return true
    }
}
