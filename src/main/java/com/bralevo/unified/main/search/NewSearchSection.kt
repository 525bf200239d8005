/*
 * Renders a single-row section with a styled search button and calls the given callback when the
 * row is tapped. On each bind the holder looks up the searchbar games_search_bar sub-style, passes
 * it through moveImageFromBG and applies it to the button. If the key is absent, the button keeps
 * its inflated appearance.
 */
package com.bralevo.unified.main.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.moveImageFromBG
import com.bralevo.unified.R
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.view.CustomButtonWithImageView

class NewSearchSection(
        context: Context,
        val style: Style,
        private val onClick: () -> Unit
) : SingleRowSection<BaseViewHolder>(context) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.new_search_section, parent, false)
        return NewSearchSectionViewHolder(view, onClick)
    }

    open inner class NewSearchSectionViewHolder(itemView: View, val onClick: () -> Unit)
        : BaseViewHolder(itemView) {

        private val searchButton: CustomButtonWithImageView = itemView.findViewById(R.id.button_search)

        override fun bind(position: Int) {
            style.getStyleByKey("searchbar:games_search_bar")?.let {
                searchButton.applyButtonStyle(it.moveImageFromBG())
            }
            // The click listener covers the whole row, not just the button, and each bind replaces
            // the previous one.
            itemView.setOnClickListener { onClick() }
        }
    }
}
