/*
 * A single-row list section that inflates a separator layout and styles it from the given Style.
 * All styling happens once, when the ViewHolder is created, so binding does nothing per position.
 */
package com.bralevo.unified.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyBasicStyle

class LineSeparatorSection(
    context: Context,
    private val style: Style
) : SingleRowSection<LineSeparatorSection.ViewHolder>(context) {

    /**
     * Declared inner so the holder can read the outer section's style.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

        internal val separator: View = itemView.findViewById<View>(R.id.separator)

        init {
            itemView.applyBasicStyle(style)
            // The separator view gets its own sub-style, looked up from the section style by key,
            // while the row itself uses the top-level style.
            val separatorStyle = style.getStyleByKey("separator:separator_image")
            separator.applyBasicStyle(separatorStyle)
        }

        override fun bind(position: Int) {}
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_line_separator, parent, false)
        return ViewHolder(view)
    }

}
