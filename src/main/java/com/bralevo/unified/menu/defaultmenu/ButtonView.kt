/*
 * Builds a menu button from a menu item's style: it inflates a button layout, fills in the label
 * and icon, and reports clicks. If the item has no button Style, one is assembled from the item's
 * own fields and stored back on the item, so later reads of menuItemStyle.button see it.
 * onViewCreated sets style and icon, which setSelected later dereferences with !!, so setSelected
 * depends on onViewCreated having run first. Only items with an actionType get a click listener;
 * the rest are dimmed with the menu's inactive alpha.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.toSimpleLabelStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.MenuItemValueProvider
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.utils.extentions.setBgImageOrDefault

open class ButtonView @JvmOverloads constructor(
	context: Context,
	parent: ViewGroup,
	menuItemStyle: MenuItemWrapperStyle,
	properties: MenuStyle,
	provider: MenuItemValueProvider? = null
) : MenuItemView(context, parent, menuItemStyle, properties, provider), View.OnClickListener {

	var style: Style? = null
	var icon: ImageView? = null

	/**
	 * Inflating with attachToRoot false gives the view the parent's layout params without adding
	 * it to parent here.
	 */
	override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
		return inflater.inflate(R.layout.menu_simple_button, parent, false)
	}

	override fun onViewCreated(view: View) {
		// The fallback Style is written into the shared item model, so it is built only once per
		// item.
		if (menuItemStyle.button == null) {
			//move properties from item into style
			menuItemStyle.button = Style().apply {
				textColor = menuItemStyle.textColor
				text = menuItemStyle.text
				buttonImage = menuItemStyle.buttonImage
				colorBackground_pressed = menuItemStyle.backgroundPressedColor
				backgroundColor = menuItemStyle.backgroundColor
				action = menuItemStyle.action
				font = menuItemStyle.font
			}
		}

		// style is non-null from here on, because the block above fills menuItemStyle.button when
		// it was empty.
		this.style = menuItemStyle.button
		val text = view.findViewById<TextView>(R.id.menuButtonText)
		icon = view.findViewById(R.id.menuButtonIcon)
		// The menu-wide style is applied to the label first and the item's own label style after
		// it.
		this.style!!.toSimpleLabelStyle().also { labelStyle ->
			view.applyMenuItemProperties(text, labelStyle, menuStyle)
			text.applyStyle(menuStyle)
			text.applyStyle(labelStyle)
			icon?.setBgImageOrDefault(style?.buttonImage, style?.buttonImagePressed, style?.buttonImageDefault)
		}

		// When the style has no text, an empty key is passed to I18N.get.
		text.text = I18N.get(style?.text ?: "")

		if (menuItemStyle.actionType != null) {
			//only clickable items have listener
			view.setOnClickListener(this)
		} else {
			//but non clickable items have inactive alpha
			menuStyle.itemInactiveAlpha?.toFloat()?.let { alpha ->
				text.alpha = alpha
				// Text and icon get the same alpha; for example, an itemInactiveAlpha of 0.5 draws
				// both at half opacity.
				icon!!.alpha = alpha
			}
		}
	}

	/**
	 * Selection redraws from the stored style, so deselecting restores the unpressed background
	 * and image.
	 */
	override fun setSelected(selected: Boolean) {
		val text = itemView.findViewById<TextView>(R.id.menuButtonText)
		if (selected) {
			// A new Style carries the pressed background, which leaves the stored style's
			// backgroundColor unchanged.
			val pressedStyle = Style(style!!)
			pressedStyle.backgroundColor = style!!.backgroundPressedColor
			itemView.applyMenuItemProperties(text, pressedStyle, menuStyle)

			icon!!.setBgImage(style!!.buttonImagePressed, null, null, false)
		} else {
			itemView.applyMenuItemProperties(text, style!!, menuStyle)

			icon!!.setBgImage(style!!.buttonImage, null, null, false)
		}
	}

	/**
	 * Subclasses call this through super to keep the click notification.
	 */
	override fun onClick(v: View) {
		notifyClick()
	}

}
