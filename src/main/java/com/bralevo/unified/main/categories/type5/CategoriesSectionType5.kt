/*
 * A single-row section showing a titled horizontal list of type5 category tiles. The view holder's
 * init sets up the horizontal layout, the localized title, the section background and the title
 * style once, when the holder is created. Each bind then installs a new CategoriesAdapter for the
 * given categories, with the shared listener and style.
 */
package com.bralevo.unified.main.categories.type5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.NestedRecyclerViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setViewBackground

class CategoriesSectionType5(
        context: Context,
        private val categories: List<Category>,
        private val listener: OnCategoryClickListener,
        private val style: Style?
) : SingleRowSection<CategoriesSectionType5.ViewHolder>(context) {

    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(categories)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_categories_section_type5, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : NestedRecyclerViewHolder(itemView) {
        /**
         * The inflated layout must contain both ids. A missing id would leave these non-null
         * properties unset and throw when the holder is built.
         */
        private val recycler: RecyclerView = itemView.findViewById(R.id.list)
        val title: TextView = itemView.findViewById(R.id.section_name)

        init {
            recycler.isNestedScrollingEnabled = false
            recycler.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // The title and styling are applied only here, at creation, so a rebind does not
            // refresh them.
            title.text = I18N.get("LOBBY_MAIN_SCREEN_CATEGORIES")
            itemView.setViewBackground(style?.backgroundColor)
            title.applyStyle(style?.getStyleByKey("label:section_title"))
        }

        /**
         * Unused by this section; the data arrives through bind(categories) from bindViewHolder.
         */
        override fun bind(position: Int) {

        }

        override fun getNestedRecyclerView(): RecyclerView {
            return recycler
        }

        fun bind(categories: List<Category>) {
            val adapter = CategoriesAdapter(categories, listener, style)
            // A new adapter is built on every bind rather than updating the old one. Passing false
            // lets it reuse the current child views.
            recycler.swapAdapter(adapter, false)
        }
    }
}
