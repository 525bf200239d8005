/*
 * Adapts a list of category records into a recycler section whose tiles are CategoryItemView
 * instances, each spanning the given span size. The tile style is resolved once from the section
 * style and passed in again on every bind with the login state. Clicks send the bound record's
 * category to the optional listener.
 */
package com.bralevo.unified.main.categories.gameicons

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData

class CategoriesSectionWithGameIcons(
    context: Context,
    data: List<CategoryRecord>,
    private val spanSize: Int,
    sectionStyle: Style,
    private val listener: OnCategoryClickListener?,
    private val loginState: Boolean
) : ArraySection<CategoryRecord, CategoriesSectionWithGameIcons.ViewHolder>(context, data.toMutableList()) {
    /**
     * The style key must exist, because both view creation and binding unwrap this value with !!.
     */
    private val itemStyle = sectionStyle.getStyleByKey("tile_category:category_tile")


    override fun spanSize() = spanSize

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(CategoryItemView.newInstance(context, parent, itemStyle!!))
    }

    inner class ViewHolder(itemView: View) : ViewHolderWithData<CategoryRecord>(itemView) {
        @get:JvmName("getCategoryPosition")
        var position = 0

        init {
            // The click reads the index saved by bindItem, so a tile reports the record it was
            // last bound to; with no listener the click does nothing.
            itemView.setOnClickListener { listener?.onCategoryClicked(items[position].category) }
        }

        override fun bindItem(category: CategoryRecord, position: Int) {
            this.position = position
            val categoryItemView = (itemView as CategoryItemView)
            categoryItemView.update(category.category, category.gamesToShow, itemStyle!!, loginState)
        }
    }
}
