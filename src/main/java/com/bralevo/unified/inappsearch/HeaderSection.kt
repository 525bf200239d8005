/*
 * Renders one styled title row for the search list. The style is applied once, when a view holder
 * is created, while the title text is set on every bind. The class is open so that a subclass can
 * add to the row after calling the parent bind.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyStyle

open class HeaderSection(
    context: Context,
    private val title: String,
    private val style: Style?
) : SingleRowSection<HeaderSection.ViewHolder>(context) {

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.view_header_section, parent, false))
    }

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.title.text = title
    }


    inner class ViewHolder(itemView: View) :
        BaseViewHolder(itemView) {

        /**
         * The title view is looked up once per holder and reused on every later bind.
         */
        internal var title: TextView = itemView.findViewById(R.id.title) as TextView
        init {
            title.apply {
                applyStyle(style)
            }
        }

        override fun bind(position: Int) {
        }
    }
}
