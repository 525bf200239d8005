/*
 * Adapter for the rows of the HTML game menu dialog. Assigning menuItems refreshes the list, and
 * each ViewHolder binds a row's translated text, icon, background, arrow and padding. A row tap
 * passes the item's action and translated name to listener and then calls
 * onClickListenerForDismiss, while the end box only calls the dismiss listener. listener and
 * onClickListenerForDismiss are read when a row is tapped or bound, and imageArrow only at bind,
 * so changing it later affects only rows bound after that.
 */
package com.bralevo.unified.html_game_menu

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.setBgImage
import kotlin.properties.Delegates

class MenuAdapter : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    // With an unchanged non-empty size only rows whose id differs are refreshed
    var menuItems: ArrayList<MenuItemWrapperStyle>? by Delegates.observable(arrayListOf()) { _, old, new ->
        if (old.isNullOrEmpty() || new.isNullOrEmpty() || old.size != new.size) {
            // Example: going from 3 to 4 items reloads everything, while keeping 3 items with only
            // the middle id changed calls notifyItemChanged(1) alone.
            notifyDataSetChanged()
        } else new.indices.forEach { idx ->
            if (new[idx].id != old[idx].id) notifyItemChanged(idx)
        }
    }
    var listener: HtmlMenuFragmentInterface? = null
    var imageArrow: String? = null
    var onClickListenerForDismiss: View.OnClickListener? = null

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return menuItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        menuItems?.let {
            // isLast is true only for the final row, which also gets bottom padding.
            it[position]?.let { item -> holder.onBind(item, position == itemCount - 1) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.html_game_menu_item_layout, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(layoutView: View) : RecyclerView.ViewHolder(layoutView) {
        /**
         * Child views are found once per holder and reused each time it is bound again.
         */
        private val menuItemText = layoutView.findViewById<TextView>(R.id.menu_button_text)
        private val bgContainer = layoutView.findViewById<ConstraintLayout>(R.id.menu_item_holder)
        private val menuItemImage = layoutView.findViewById<ImageView>(R.id.menu_button_icon)
        private val baseMenuHolder = layoutView.findViewById<LinearLayout>(R.id.base_menu_holder)
        private val backButtonBox = layoutView.findViewById<View>(R.id.end_button_container)
        private val arrowImageview = layoutView.findViewById<View>(R.id.arrow_imageview)

        fun onBind(gameMenuItem: MenuItemWrapperStyle, isLast: Boolean) {
            // As in the drawer (DrawerLobbyMenu), the description is the translated contentDescription, not the item's id.
            itemView.contentDescription = I18N[gameMenuItem.contentDescription]
            // Rows without an action have the click listener from a previously bound item cleared, because
            // holders are recycled.
            gameMenuItem.menuItemWrapperAction?.let { wrapperAction ->
                itemView.setOnClickListener {
                    listener?.onMenuItemClick(wrapperAction, I18N.get(gameMenuItem.name))
                    // The dismiss listener runs after the menu action and receives the row view.
                    onClickListenerForDismiss?.onClick(itemView)
                }
            } ?: itemView.setOnClickListener(null)
            // One arrow image is shared by all rows; when it is null the arrow view is left as it
            // was.
            imageArrow?.let { arrowImageview.setBgImage(it) }
            backButtonBox.setOnClickListener(onClickListenerForDismiss)
            val background = gameMenuItem.buttonImage
            bgContainer.setBgImage(gameMenuItem)
            menuItemImage.setBgImage(background,null, null, false)
            // Every row gets top padding and only the last row also gets bottom padding, so 3 rows
            // show 4 equal gaps.
            val paddingHalf = menuItemImage.resources.getDimension(PADDING_LAST_ITEMS).toInt()
            if (isLast)
                baseMenuHolder.setPadding(0, paddingHalf, 0, paddingHalf)
            else
                baseMenuHolder.setPadding(0, paddingHalf,  0, 0)
            // Both branches set visibility because recycled holders may still show text from an
            // earlier item; an empty or missing translation hides the text with GONE so it takes
            // no space.
            if (!TextUtils.isEmpty(I18N.get(gameMenuItem.text))) {
                menuItemText.applyButtonFontStyle(gameMenuItem)
                menuItemText.visibility = View.VISIBLE
                menuItemText.text = I18N.get(gameMenuItem.text)
            } else {
                menuItemText.visibility = View.GONE
            }
        }

    }

    companion object {
        /**
         * Dimension used for every row's top padding and for the last row's bottom padding.
         */
        private val PADDING_LAST_ITEMS = R.dimen.phone_12dp_h
    }


}
