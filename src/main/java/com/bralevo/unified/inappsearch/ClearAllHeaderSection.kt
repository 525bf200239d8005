/*
 * Adds a clear control to the header row: after the parent binds the title, a non-null clear-all
 * style reveals the clear view, styles it as a button and sends taps to the delete-recently
 * listener.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyButtonStyle

class ClearAllHeaderSection(
    context: Context,
    title: String,
    style: Style?,
    private val clearAllStyle: Style?,
    private val deleteRecentlyListener: SearchContract.DeleteRecentlyListener?
) :
    HeaderSection(context, title, style) {

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {

        super.bindViewHolder(viewHolder, position)

        // Without a clear-all style the clear view is not touched, so it keeps whatever visibility
        // the layout gives it.
        clearAllStyle?.let {
            viewHolder.itemView.findViewById<TextView>(R.id.clear).apply {
                visibility = View.VISIBLE
                applyButtonStyle(it)

                setOnClickListener {
                    deleteRecentlyListener?.onDeleteAllRecently()
                }
            }
        }
    }
}
