/*
 * Shows a logo image as a non-selectable menu item. When extraBottomSpace is set, the logo is
 * pinned to the bottom of its container with no top margin and a bottom margin equal to the status
 * bar height. Item properties are then applied with no text view, and the image is loaded from
 * imageUrl.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.setBgImage

class LogoView(
	context: Context,
	parent: ViewGroup,
	model: MenuItemWrapperStyle,
	menuStyle: MenuStyle,
) : MenuItemView(context, parent, model, menuStyle) {
	override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
		return inflater.inflate(R.layout.menu_logo, parent, false)
	}

	override fun onViewCreated(view: View) {
		val logo: ImageView = view.findViewById(R.id.menuLogo)

		// The cast below requires the logo to sit directly inside a LinearLayout in menu_logo.
		if (menuItemStyle.extraBottomSpace) {
			val resources: Resources = view.resources
			val statusBarHeight = AndroidUtils.getStatusBarHeight(resources)
			(logo.layoutParams as LinearLayout.LayoutParams).also {
				it.gravity = Gravity.BOTTOM
				it.topMargin = 0
				it.bottomMargin = statusBarHeight
			}
		}
		// null is passed for the text view because the logo has no label.
		view.applyMenuItemProperties(null, menuItemStyle, menuStyle)
		logo.setBgImage(menuItemStyle.imageUrl, null, null, false)

	}

	override fun setSelected(selected: Boolean) {
		//logo cannot be selected
	}
}
