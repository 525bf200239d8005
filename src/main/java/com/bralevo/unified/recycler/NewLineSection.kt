/*
 * A single-row section whose holder wraps an empty View with a no-op bind, so it shows no content
 * of its own.
 */
package com.bralevo.unified.recycler

import android.content.Context
import android.view.View
import android.view.ViewGroup

class NewLineSection(context: Context) : SingleRowSection<BaseViewHolder>(context) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = View(context)
        return object : BaseViewHolder(view) {
            override fun bind(position: Int) {}
        }
    }
}
