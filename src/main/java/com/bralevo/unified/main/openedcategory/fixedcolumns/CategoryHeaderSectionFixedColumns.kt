/*
 * Builds the single header row above an opened category's fixed-column grid. It inflates the
 * header layout and sets the More button's visibility from a mutable field. On bind it can drop
 * the row's top margin before binding the category to the holder.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.SingleRowSection

class CategoryHeaderSectionFixedColumns(
        context: Context,
        private val category: Category,
        private val listener: OnCategoryClickListener,
        private val style: Style
) : SingleRowSection<CategoryHeaderViewHolder>(context) {

    /**
     * Read only when a holder is created, so set it before the row's view is made; a later change
     * does not reach views that already exist.
     */
    var moreButtonVisibility = View.VISIBLE

    override fun createViewHolder(parent: ViewGroup): CategoryHeaderViewHolder {
        val view = inflater.inflate(R.layout.view_category_header_layout4, parent, false)
        view.findViewById<View>(R.id.more).visibility = moreButtonVisibility
        style.getStyleByKey("button:more")
        return CategoryHeaderViewHolder(view, listener)
    }

    override fun bindViewHolder(viewHolder: CategoryHeaderViewHolder, position: Int) {
        style?.let {
            // When the style says the height excludes the title, the row's top margin is set to 0
            // in place. Nothing here sets it back otherwise.
            if (it.isHeightWithoutTitle!!) {
                val params = viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
            }
        }
        viewHolder.bind(category, position)
    }
}
