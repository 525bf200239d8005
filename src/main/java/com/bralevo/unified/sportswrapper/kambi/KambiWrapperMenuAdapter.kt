/*
 * Shows a list of styled menu entries in a RecyclerView and reports taps to the callback given to
 * the constructor. Every row is inflated from one layout and styled in full from its
 * MenuItemWrapperStyle on each bind. Setting items or itemsWidth redraws every row. Views are
 * reused between rows, so every bind sets the visibility of the icon, text and divider and the
 * click listener again.
 */
package com.bralevo.unified.sportswrapper.kambi

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyTextStyle
import com.bralevo.unified.utils.extentions.applyViewMargins
import com.bralevo.unified.utils.extentions.setButtonBackground

class KambiWrapperMenuAdapter(
    val onItemClickListener: (MenuItemWrapperStyle) -> Unit
) : RecyclerView.Adapter<KambiWrapperMenuAdapter.MenuViewHolder>() {

    /**
     * Setting a new list redraws every row, because no diff is worked out between the old list and
     * the new one.
     */
    var items: List<MenuItemWrapperStyle> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The width that each row's layout params get on bind. Changing it redraws every row so that
     * rows already on screen take the new width.
     */
    var itemsWidth: Int = WRAP_CONTENT
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        // With 3 items only position 2 counts as the last row, so only that row hides its divider.
        val isLastItem = position == (items.size - 1)
        holder.bind(items[position], isLastItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.menu_item_sports_wrapper, parent, false)
        return MenuViewHolder(view)
    }

    inner class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * A reused view keeps the divider visibility and width of the row it showed before, so
         * both are set on every bind.
         */
        fun bind(item: MenuItemWrapperStyle, isLastItem: Boolean) {
            with(itemView) {
                applyMenuItemStyle(this, item)

                findViewById<View>(R.id.divider).isVisible = !isLastItem
                updateLayoutParams<ViewGroup.LayoutParams> {
                    width = itemsWidth
                }
            }
        }

        /**
         * The icon and the guideline are shown only when buttonImage is non-blank, and the text
         * only when style.text is non-null. Each branch also hides the view, so nothing is left
         * visible from an earlier row.
         */
        fun applyMenuItemStyle(view: View, style: MenuItemWrapperStyle) {
            with(view) {
                setButtonBackground(style, false)
                val hasButtonImage = !style.buttonImage.isNullOrBlank()

                findViewById<AppCompatImageView>(R.id.icon)?.run {
                    if (hasButtonImage) {
                        isVisible = true
                        applyButtonStyle(style)
                    } else {
                        isVisible = false
                    }
                }
                // The guideline is shown or hidden together with the icon.
                findViewById<View>(R.id.guideline)?.isVisible = hasButtonImage
                findViewById<TextView>(R.id.text)?.run {
                    if (style.text != null) {
                        isVisible = true
                        applyTextStyle(style)
                        applyViewMargins(style)
                        // The shown text is whatever I18N.get returns for style.text, not
                        // style.text itself.
                        text = I18N.get(style.text!!)
                    } else {
                        isVisible = false
                    }
                }
                // The divider is styled from the separator here, and bind then sets whether it is
                // visible.
                findViewById<View>(R.id.divider).applyBasicStyle(style.separator)

                // The listener is set again on each bind, so a reused view reports the style of
                // the row it shows now.
                setOnClickListener { onItemClickListener(style) }
            }
        }
    }
}
