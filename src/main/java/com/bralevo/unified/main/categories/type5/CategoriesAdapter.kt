/*
 * Shows plain categories as type5 tiles. Each tile gets its category name with the label style.
 * When the style lists background images, each tile also gets one of them, cycled by position. A
 * click gives the category at the holder's current position to the listener.
 */
package com.bralevo.unified.main.categories.type5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage

class CategoriesAdapter(
        private val categories: List<Category>,
        private val listener: OnCategoryClickListener,
        private val style: Style?
) :
        RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onBindViewHolder(dateHolder: ViewHolder, dataPosition: Int) {
        val category = categories[dataPosition]
        dateHolder.title.text = category.name
        dateHolder.title?.applyStyle(style?.getStyleByKey("label:category_title"))
        // The null check lets getBackgroundImagePosition assert the list; tiles get no background
        // image when the style has none.
        if (style?.categoryBackgroundImages != null) {
            dateHolder.itemView.setBgImage(style.categoryBackgroundImages!![getBackgroundImagePosition(dataPosition)], null, null, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_category_item_type5, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = categories.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.category_name)
        val icon: ImageView = itemView.findViewById(R.id.category_icon)

        init {
            itemView.setOnClickListener {
                // The position is read once and checked against NO_POSITION, because a holder
                // being removed or rebound cannot be mapped back to a category.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onCategoryClicked(categories[position])
                }
            }
        }
    }

    /**
     * Wraps the position around the image list. For example, with 3 images, position 4 gives 4 % 3
     * = 1 and position 6 gives 0. The list must be non-null and non-empty, because a size of zero
     * makes the modulo throw.
     */
    fun getBackgroundImagePosition(dataPosition: Int): Int {
        return dataPosition % style?.categoryBackgroundImages!!.size
    }
}
