/*
 * Shows categories as a horizontal row of badges and sizes each item's title so that the longest
 * one fits. onCreateViewHolder inflates an item layout chosen by styleId and sets the item width
 * from the parent's measured width and the number of categories. onBindViewHolder then sets the
 * title, styling and click listener, and can shrink the text size. The init block stores
 * longestTitle, and the first bind computes adjustedTextSize from it and keeps it for every later
 * bind. Binding needs the width set at creation, because the shrink step reads layoutParams.width.
 */
package com.bralevo.unified.main.categories.badges.vertical

import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.createGradientDrawable
import com.bralevo.unified.utils.extentions.setButtonBackgroundColor

internal class CategoriesAdapter(private val categories: List<Category>,
                                 private val itemStyle: Style?,
                                 private val styleId: String,
                                 private val listener: OnCategoryClickListener
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    /**
     * False when itemStyle is null or its flag is null, and then no text size adjustment happens
     * anywhere.
     */
    private val adjustTextSize: Boolean = itemStyle?.adjustCategoryTitleSize ?: false
    /**
     * When adjustTextSize is set, every category name must be non-null, because init dereferences
     * each name with !!.
     */
    private var longestTitle: String? = ""
    /**
     * A value of 0f means not computed yet. Once set, it is a pixel size shared by all items of
     * this adapter instance.
     */
    private var adjustedTextSize: Float = 0f

    init {
        if (adjustTextSize) {
            categories.forEach {
                // The strict < keeps the first name of the greatest length. For example, "Slots",
                // "Live Casino" and "Live Bingo 1" give "Live Bingo 1", and a later 12-character
                // name would not replace it.
                if (longestTitle!!.length < it.name!!.length) {
                    longestTitle = it.name
                }
            }
        }
    }

    private fun calculateItemWidth(view: View, parent: ViewGroup): Int {
        // Only the small vertical badge style uses the small formula. The layout_6 style and any
        // unknown id share the standard one.
        return when (styleId) {
            "grid_game:categories_menu_layout_6" -> {
                return calculateItemWidthStandard(view, parent)
            }
            "grid_game:categories_menu_badges_vertical_small" -> {
                return calculateItemWidthSmall(view, parent)
            }
            else -> {
                return calculateItemWidthStandard(view, parent)
            }
        }
    }

    /**
     * For example, a width of 1080, 5 categories and an integer of 3 give max(216, 360) = 360, so
     * items are at least a third wide and the row scrolls. With 2 categories it gives max(540,
     * 360) = 540, so they fill the row.
     */
    private fun calculateItemWidthSmall(view: View, parent: ViewGroup): Int {
        val numberForSmallBadges = view.resources.getInteger(R.integer.categories_menu_badges_vertical_small_number_of_items)
        val screenWidth = parent.measuredWidth
        val fullCategoriesWidth = screenWidth / categories.size
        val oneThirdItemWidth = screenWidth / numberForSmallBadges
        return Math.max(fullCategoriesWidth, oneThirdItemWidth)
    }

    /**
     * For example, a parent of 1080, 4 categories, a layout width of 200 and margins of 10 each
     * give max(270, 220) - 20 = 250. The layout width is the minimum, and fewer items stretch to
     * share the parent.
     */
    private fun calculateItemWidthStandard(view: View, parent: ViewGroup): Int {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams

        val itemWidthWithMargins = params.width + params.leftMargin + params.rightMargin
        return Math.max((parent.measuredWidth) / categories.size, itemWidthWithMargins) - params.leftMargin - params.rightMargin
    }

    /**
     * Only the one-argument constructor is used here. The second one applies fontSize through
     * TextView.setTextSize(float), which is in scaled pixels.
     */
    inner class ViewHolder : RecyclerView.ViewHolder {
        internal val title: TextView
        internal val icon: ImageView

        constructor(itemView: View) : super(itemView) {
            title = itemView.findViewById(R.id.categoryTitle)
            icon = itemView.findViewById(R.id.categoryIcon)
        }

        constructor(view: View, fontSize: Float) : this(view) {
            title.setTextSize(fontSize)
        }
    }

    // Scales the text down so that the given text fits into maxWidth; never enlarges it
    private fun calculateTextSize(paint: TextPaint, maxWidth: Float, text: String): Float {
        // For example, maxWidth 200, a measured width of 250 and a size of 40 give 0.8 * 40 = 32.
        // The negated comparison also keeps the old size when the ratio is Infinity or NaN, as
        // with empty text.
        val ratio = maxWidth / paint.measureText(text)
        var newTextSize = paint.textSize * ratio
        if (!(newTextSize < paint.textSize)) newTextSize = paint.textSize
        return newTextSize
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    @LayoutRes
    private fun getItemLayout(): Int {
        // Any unrecognised styleId falls back to the layout_6 item layout.
        return when (styleId) {
            "grid_game:categories_menu_badges_vertical_big" -> {
                return R.layout.view_category_item_badge_vertical_big
            }
            "grid_game:categories_menu_badges_vertical_small" -> {
                return R.layout.view_category_item_badge_vertical_small
            }
            "grid_game:categories_menu_layout_6" -> {
                return R.layout.view_category_item_layout_6
            }
            else -> {
                return R.layout.view_category_item_layout_6
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.title.text = category.name
        // With no style, the item keeps only what its inflated layout defines.
        if (itemStyle != null) {
            val buttonStyle = itemStyle.getStyleByKey("button:category")
            holder.title.applyButtonStyle(buttonStyle)
            if(itemStyle.gradientStyle != null){
                // The gradient is set on the Style built from itemStyle instead of on itemStyle
                // itself, which every bind reads.
                val styleCopy = Style(itemStyle)
                styleCopy.styleGradient = itemStyle.gradientStyle
                val  stateList = createGradientDrawable(holder.itemView.context, styleCopy, false)
                holder.itemView.background = stateList
            } else{
                // Without a gradient, the "button:category" style must exist, or the !! throws.
                holder.itemView.setButtonBackgroundColor(buttonStyle!!, false)
            }
        }
        holder.itemView.setOnClickListener { listener.onCategoryClicked(category) }
        if (adjustTextSize) {
            // The size is computed only from the first bound holder and reused for every position.
            // This is consistent because all items get their width from the same inputs, apart
            // from layout-defined widths.
            if (adjustedTextSize == 0f) {
                val itemWidth = holder.itemView.layoutParams.width
                val textPaint = holder.title.getPaint()
                val padding = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.category_title_horizontal_padding)
                // The horizontal padding is subtracted so that the longest title fits inside it.
                // The result is in pixels, which is why the unit below is COMPLEX_UNIT_PX.
                adjustedTextSize = calculateTextSize(textPaint, (itemWidth-padding).toFloat(), longestTitle!!)
            }
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjustedTextSize)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(getItemLayout(), parent, false)
        // The width is set here, before any bind, because the text size calculation reads it.
        view.layoutParams.width = calculateItemWidth(view, parent)
        return ViewHolder(view)
    }
}
