/*
 * Shows a single category in one row through a CategoryItemView. Each bind refreshes the text and
 * style and sets a click handler that reports the category to the optional listener.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.AbstractSection
import com.bralevo.unified.recycler.ViewHolderWithData

class CategorySection(
        context: Context,
        private val category: Category,
        private val style: Style,
        private val categoryClickListener: OnCategoryClickListener?
) : AbstractSection<CategorySection.ViewHolder>(context) {

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(category, position)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(CategoryItemView.newInstance(context, parent))
    }

    override fun getItemCount(): Int {
        // Fixed at one row, so the same category is bound whatever the position.
        return 1
    }

    /**
     * Inner so that it can read the section's style and click listener.
     */
    inner class ViewHolder(itemView: View) : ViewHolderWithData<Category>(itemView) {

        override fun bindItem(category: Category, position: Int) = with(itemView as CategoryItemView) {
            update(category, style)
            // Replaced on each bind and captures the category from that bind; with a null listener
            // a click does nothing.
            setOnClickListener {
                categoryClickListener?.onCategoryClicked(category)
            }
        }
    }
}
