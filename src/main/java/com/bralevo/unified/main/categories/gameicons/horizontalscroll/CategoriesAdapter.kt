/*
 * Shows category records as CategoryItemView cells sized so that the given number of columns fill
 * the parent's width. onCreateViewHolder builds each cell and sets its width. onBindViewHolder
 * passes the record's category, its games to show, the style and the login flag into that cell. A
 * click looks up the record at the holder's current position and gives its category to the
 * optional listener.
 */
package com.bralevo.unified.main.categories.gameicons.horizontalscroll

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.main.categories.gameicons.CategoryItemView
import com.bralevo.unified.main.categories.gameicons.CategoryRecord

internal class CategoriesAdapter(
    private val categories: List<CategoryRecord>,
    private val columns: Int,
    private val style: Style?,
    private val categoryClickListener: OnCategoryClickListener?,
    private val isLoggedIn: Boolean
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        with(category) {
            // Binding expects a non-null style. The cell gets the wrapped category and the
            // record's gamesToShow from the record, not the record itself.
            holder.categoryItemView.update(
                this.category,
                gamesToShow,
                style!!,
                isLoggedIn
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val categoryItemView = CategoryItemView.newInstance(parent.context, parent, style)
        // Integer division drops any remainder. For example, a 1080 px parent with 4 columns gives
        // 270; with 8 px left and right margins the cell width becomes 254, so margin plus width
        // fill one column.
        val columnWidth = parent.width / columns
        // w/o margins
        val params = categoryItemView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = columnWidth - params.rightMargin - params.leftMargin
        return ViewHolder(
            categoryItemView
        )
    }

    internal inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val categoryItemView: CategoryItemView = itemView as CategoryItemView

        init {
            itemView.setOnClickListener {
                // A holder being removed, or waiting on a data change, reports NO_POSITION;
                // indexing categories with it would fail, so the click is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                categoryClickListener?.onCategoryClicked(
                    categories[adapterPosition].category
                )
            }
        }
    }
}
