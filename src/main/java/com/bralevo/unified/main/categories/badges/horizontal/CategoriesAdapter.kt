/*
 * Shows categories as a horizontal row of badges, each labeled with the category name and
 * reporting clicks to the listener. onCreateViewHolder inflates a badge and, when fitItemsToWidth
 * accepts the total item count for the current screen, splits the screen width evenly among all
 * items after their horizontal margins. onBindViewHolder then chooses the background. It uses a
 * gradient when the item style defines one. Otherwise, if buttonColors is not empty, it builds a
 * pressed/normal state list from a white drawable tinted with a color picked by position.
 */
package com.bralevo.unified.main.categories.badges.horizontal

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.main.OnCategoryClickListener
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.createDarkerColor
import com.bralevo.unified.utils.extentions.createGradientDrawable
import com.bralevo.unified.utils.extentions.normalState
import com.bralevo.unified.utils.extentions.pressedState
import com.bralevo.unified.utils.extentions.setViewBorderColor

/**
 * [RecyclerView.Adapter] showing category badges in a row, tinted with the section's button colors.
 */
class CategoriesAdapter(
    val categories: List<Category>,
    val itemStyle: Style,
    val buttonColors: List<Int>,
    private val listener: OnCategoryClickListener
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {
    /*
     Whether the given number of items should be stretched to fill the screen width,
     depending on the smallest screen width and the orientation.
     */
    fun fitItemsToWidth(activity: Activity, howMuch: Int) =
        when {
            // Any count not listed, including 0 or 1, gives false, and items keep their layout
            // width. Example: smallest width 650 fits 3 or 4 items in portrait but only 4 in
            // landscape.
            AndroidUtils.getSmallestWidth(activity) >= 720f -> howMuch == 4 || howMuch == 5
            AndroidUtils.getSmallestWidth(activity) >= 600f -> when {
                AndroidUtils.isLandscape(activity) -> howMuch == 4
                else -> howMuch == 3 || howMuch == 4
            }
            else -> when {
                AndroidUtils.isLandscape(activity) -> howMuch == 3 || howMuch == 4
                else -> howMuch == 2
            }
        }


    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resources = holder.itemView.resources
        val category = categories[position]
        holder.itemView.applyBasicStyle(itemStyle)
        holder.title.text = category.name
        holder.title.applyStyle(itemStyle.getStyleByKey("button:category"))
        // The lambda captures the category of this bind, so a recycled view reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { listener.onCategoryClicked(category) }

        if (itemStyle.gradientStyle != null) {
            val newStyle =
                Style(itemStyle)
            // The assignment targets the new Style object, not the itemStyle that every item
            // shares.
            newStyle.styleGradient = itemStyle.gradientStyle
            holder.itemView.background = createGradientDrawable(holder.itemView.context, newStyle, true)
        } else if (buttonColors.isNotEmpty()) {
            // Colors cycle by position: with 3 colors, position 4 gets index 1. The isNotEmpty
            // check above keeps the modulo from dividing by zero.
            val themeColorIndex = position % buttonColors.size
            val themeColor = buttonColors[themeColorIndex]

            // The drawable is loaded twice so the normal and pressed states each get their own
            // Drawable object to tint.
            var normalDrawable = resources.getDrawable(R.drawable.categories_table_item_background_white)
            var pressedDrawable = resources.getDrawable(R.drawable.categories_table_item_background_white)

            // This throws if itemStyle has no "button:category" entry. It is reached only when
            // there is no gradient and at least one button color.
            val buttonStyle = itemStyle.getStyleByKey("button:category")!!;
            val borderColor = buttonStyle.borderColor
            if (borderColor != null) {
                // Style with border
                normalDrawable.setColorFilter(themeColor, PorterDuff.Mode.OVERLAY)
                pressedDrawable.setColorFilter(themeColor.createDarkerColor(), PorterDuff.Mode.OVERLAY)

                // Both states get the same border, using the width of the phone_1dp_h dimension.
                normalDrawable.setViewBorderColor(
                        holder.itemView.context,
                        holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.phone_1dp_h),
                        borderColor,
                        backgroundStyle = itemStyle)

                pressedDrawable.setViewBorderColor(
                        holder.itemView.context,
                        holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.phone_1dp_h),
                        borderColor,
                        backgroundStyle = itemStyle)

            } else {
                // Common
                normalDrawable.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY)
                pressedDrawable.setColorFilter(themeColor.createDarkerColor(), PorterDuff.Mode.MULTIPLY)
            }

            var modernBg: StateListDrawable = StateListDrawable()
            // StateListDrawable uses the first state set that matches, so the pressed entry must
            // come before the normal one.
            modernBg.addState(pressedState, pressedDrawable)
            modernBg.addState(normalState, normalDrawable)
            holder.itemView.background = modernBg
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_category_item_layout_7,
            parent,
            false))
    .apply {
        val howMuch = categories.size
        // The cast throws if the parent's context is not an Activity.
        if (fitItemsToWidth(itemView.context as Activity, howMuch)) {
            val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
            // howMuch is the total number of categories, so every item gets the same width.
            // Example: screen 1080, margins 8+8, 3 items gives (1080 - 16*3) / 3 = 344.
            params.width =
                    (AndroidUtils.getScreenWidth() - (params.leftMargin + params.rightMargin) * howMuch) / howMuch
            itemView.layoutParams = params
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val title: TextView = itemView.findViewById(R.id.categoryTitle)
        internal val icon: ImageView = itemView.findViewById(R.id.categoryIcon)
    }
}
