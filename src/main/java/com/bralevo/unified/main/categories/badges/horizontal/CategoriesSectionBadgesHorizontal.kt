/*
 * Provides a single-row section whose root view is itself a horizontal RecyclerView of category
 * badges. The ViewHolder's init configures that nested list and parses the section's button colors
 * once, in order. bindViewHolder ignores the position and calls bind(categories), which installs a
 * new CategoriesAdapter. That adapter shares the section style, the parsed colors and the
 * listener.
 */
package com.bralevo.unified.main.categories.badges.horizontal

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.OrderedJSONObject
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.NestedRecyclerViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyBasicStyle

import java.util.ArrayList

/**
 * Section displaying categories with horizontal scrolling.
 */
class CategoriesSectionBadgesHorizontal(
    context: Context?,
    private val categories: List<Category>,
    private val sectionStyle: Style,
    private val listener: OnCategoryClickListener
) : SingleRowSection<CategoriesSectionBadgesHorizontal.ViewHolder>(context!!) {

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) = viewHolder.bind(categories)

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_categories_section_layout_7, parent, false))

    inner class ViewHolder(itemView: View) : NestedRecyclerViewHolder(itemView) {
        // The layout's root must be a RecyclerView, or this cast throws when the holder is
        // created.
        private val nestedRecyclerView: RecyclerView = itemView as RecyclerView

        override fun getNestedRecyclerView(): RecyclerView = nestedRecyclerView

        // The list is filled once in init and handed by reference to each adapter created in bind.
        val buttonColors: MutableList<Int> = ArrayList()

        init {
            nestedRecyclerView.isNestedScrollingEnabled = false
            nestedRecyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            nestedRecyclerView.applyBasicStyle(sectionStyle)

            // The section style may have no buttonColors. Each entry must be a color
            // string that Color.parseColor accepts, or construction fails.
            var buttonColorsJson: OrderedJSONObject<String>? = sectionStyle.buttonColors
            if (buttonColorsJson != null) {
                // The iteration order fixes which color each badge position gets through the
                // adapter's modulo.
                var orderedContent = buttonColorsJson.orderedContent
                for (buttonColorString in orderedContent) {
                    buttonColors.add(Color.parseColor(buttonColorString))
                }
            }
        }

        // The position overload does nothing; all binding goes through bind(categories).
        override fun bind(position: Int) = Unit

        fun bind(categories: List<Category>) =
                nestedRecyclerView.swapAdapter(CategoriesAdapter(categories, sectionStyle, buttonColors, listener), false)
    }
}
