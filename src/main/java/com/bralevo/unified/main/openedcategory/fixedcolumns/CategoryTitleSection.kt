/*
 * Displays a single row holding a category title. The filter rules are fetched from the middle
 * layer once, when the section is built. Each view holder inflates game_title_section and styles
 * its text view once, at creation. Each bind then sets the text to the title that the rules give
 * for filterId.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.textview.MaterialTextView
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.FilterRules
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyTextStyle

class CategoryTitleSection(
        context: Context, middleLayer: MiddleLayer,
        private val style: Style,
        private val filterId: String
) : SingleRowSection<BaseViewHolder>(context) {

    /**
     * Resolved once per section, so every bind reads these rules and does not query the middle
     * layer again.
     */
    private val filterRules: FilterRules = ContentManaging.getFilters(middleLayer)

    private fun createView(parent: ViewGroup): View {
        // Passing false returns the inflated row without adding it to parent, while parent still
        // supplies the layout params for the row's root.
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.game_title_section, parent, false)
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = CategoryTitleSectionViewHolder(createView(parent))

    inner class CategoryTitleSectionViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val titleGameCategoryTextView: MaterialTextView
                = itemView.findViewById(R.id.titleGameCategory)

        init {
            // This runs once per holder, not on every bind. If the style has no entry for this
            // key, the text view keeps its layout defaults.
            style.getStyleByKey("label:text_selected")?.apply {
                titleGameCategoryTextView.applyTextStyle(this)
            }
        }

        override fun bind(pos: Int) {
            // The text is recomputed on every bind and depends only on filterId. pos is not used
            // because the section has a single row.
            titleGameCategoryTextView.text = filterRules.getTitleGameCategoryText(filterId)
        }
    }
}
