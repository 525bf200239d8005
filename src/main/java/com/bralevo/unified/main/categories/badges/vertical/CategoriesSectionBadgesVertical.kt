/*
 * Shows the category badges as one horizontal row inside a sectioned list. createViewHolder
 * inflates a layout whose root is a RecyclerView and sets it up to scroll horizontally. Each
 * bindViewHolder call creates a new CategoriesAdapter with the section's categories, style,
 * styleId and listener, so cached text sizes are recomputed on every bind. A null context throws
 * when the section is built.
 */
package com.bralevo.unified.main.categories.badges.vertical

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.NestedRecyclerViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyBasicStyle

class CategoriesSectionBadgesVertical(context: Context?,
                                      private val categories: List<Category>,
                                      private val style: Style?,
                                      private val styleId: String,
                                      private val listener: OnCategoryClickListener

) : SingleRowSection<CategoriesSectionBadgesVertical.ViewHolder>(context!!) {

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(categories)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(getLayout(style), parent, false)
        return ViewHolder(view)
    }

    @LayoutRes
    private fun getLayout(style: Style?): Int {
        // A null style always gives the type3 layout, whatever the styleId is.
        return if (style == null) {
            return R.layout.view_categories_section_type3
        } else {
            when (styleId) {
                "grid_game:categories_menu_badges_vertical_big" -> {
                    return R.layout.view_categories_section_badge_vertical_big
                }
                "grid_game:categories_menu_badges_vertical_small" -> {
                    return R.layout.view_categories_section_badge_vertical_small
                }
                "grid_game:categories_menu_layout_6" -> {
                    return R.layout.view_categories_section_type3
                }
                else -> {
                    return R.layout.view_categories_section_type3
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : NestedRecyclerViewHolder(itemView) {
        /**
         * The inflated root must itself be a RecyclerView, or this cast throws.
         */
        private val nestedRecyclerView = itemView as RecyclerView

        init {
            // Nested scrolling is turned off so that scrolling in this row is not dispatched to an
            // enclosing nested-scrolling parent.
            nestedRecyclerView.isNestedScrollingEnabled = false
            nestedRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            nestedRecyclerView.applyBasicStyle(style)
        }

        override fun getNestedRecyclerView(): RecyclerView {
            return nestedRecyclerView
        }


        fun bind(categories: List<Category>) {
            val adapter = CategoriesAdapter(categories, style, styleId, listener)
            // Passing false keeps the current item views instead of recycling them all. The range
            // change that follows marks every item as changed so they are rebound by the new
            // adapter.
            nestedRecyclerView.swapAdapter(adapter, false)
            adapter.notifyItemRangeChanged(0, adapter.getItemCount())
        }


        /**
         * Binding goes through bind(categories) from bindViewHolder, so this position-based
         * override has nothing to do.
         */
        override fun bind(position: Int) {
        }

    }
}
