/*
 * A single-row section that shows category records in a horizontally scrolling nested
 * RecyclerView. Each bind builds a fresh CategoriesAdapter from the records, the column count, the
 * per-tile style, the click listener and the login flag, then swaps it into the inner list. The
 * listener is captured when that adapter is built. So setCategoryClickListener affects only binds
 * that happen after it is called.
 */
package com.bralevo.unified.main.categories.gameicons.horizontalscroll

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.main.categories.gameicons.CategoryRecord
import com.bralevo.unified.recycler.NestedRecyclerViewHolder
import com.bralevo.unified.recycler.SingleRowSection

/**
 * The context is asserted non-null before it reaches SingleRowSection, so passing null throws at
 * construction.
 */
class CategoriesSectionHorizontalScroll(
    context: Context?,
    private val categories: List<CategoryRecord>,
    private val columns: Int,
    private val sectionStyle: Style,
    private val isLoggedIn: Boolean
) : SingleRowSection<CategoriesSectionHorizontalScroll.ViewHolder>(context!!) {

    private var categoryClickListener: OnCategoryClickListener? = null
    /**
     * Looked up once from the section style by key. It is null when the section style has no such
     * entry, and it is shared by every tile.
     */
    private val itemStyle: Style? = sectionStyle.getStyleByKey("tile_category:category_tile")

    fun setCategoryClickListener(onCategoryClickListener: OnCategoryClickListener?) {
        categoryClickListener = onCategoryClickListener
    }

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(categories)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_categories_section_horizontal_scroll_game_icons,
                    parent,
                    false
                )
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : NestedRecyclerViewHolder(itemView) {
        /**
         * The root of the inflated layout is itself the RecyclerView, so the whole row view is
         * cast rather than searched by id.
         */
        private val recycler: RecyclerView = itemView as RecyclerView

        init {
            // Nested scrolling is turned off, so this list's scrolls are not passed on as nested
            // scrolls to the outer scrolling parent.
            recycler.isNestedScrollingEnabled = false
            recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // The flag must be set in the section style. When it is true the XML height is
            // replaced by the shorter dimension; when it is false the layout's own height stays.
            val heightWithoutTitle = sectionStyle.isHeightWithoutTitle!!
            if (heightWithoutTitle) {
                recycler.layoutParams.height = recycler.resources.getDimensionPixelSize(R.dimen.opened_category_horizontal_scroll_without_title_height)
            }
        }

        /**
         * Nothing is bound by position; bindViewHolder supplies the data through bind(categories)
         * instead.
         */
        override fun bind(position: Int) {

        }

        override fun getNestedRecyclerView(): RecyclerView {
            return recycler
        }

        fun bind(categories: List<CategoryRecord>) {
            val adapter = CategoriesAdapter(
                categories,
                columns,
                itemStyle,
                categoryClickListener,
                isLoggedIn
            )
            // Passing false lets the new adapter reuse the current child views instead of first
            // removing and recycling them all.
            recycler.swapAdapter(adapter, false)
        }
    }
}
