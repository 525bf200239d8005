/*
 * A ButtonView that keeps a checked flag and swaps its icon between the selected and normal
 * images. The initial state is read from the value provider after the parent has set up the view.
 * Each click first sends notifyClick through super, then flips the state and reports the new value
 * through notifySwitch.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.MenuItemValueProvider
import com.bralevo.unified.utils.extentions.setBgImage

class TwoStateButtonView(
	context: Context,
	parent: ViewGroup,
	menuItemStyle: MenuItemWrapperStyle,
	menuStyle: MenuStyle,
	provider: MenuItemValueProvider?
) : ButtonView(context, parent, menuItemStyle, menuStyle, provider) {
	/**
	 * This looks up the same view id as the parent's icon field.
	 */
	var iconImageView: ImageView? = null
	var isChecked = false

	fun changeState() {
		isChecked = !isChecked
		setStateIcon()
	}

	override fun onClick(v: View) {
		super.onClick(v)
		// The state is flipped before notifySwitch, so listeners receive the new value.
		changeState()
		notifySwitch(isChecked)
	}

	override fun onViewCreated(view: View) {
		super.onViewCreated(view)
		isChecked = valueProvider?.getBooleanValueByAction(menuItemStyle.actionType) == true
		iconImageView = view.findViewById(R.id.menuButtonIcon)
		// This replaces the icon image that super.onViewCreated set.
		setStateIcon()
	}

	fun setStateIcon() {
		// Falls back to buttonImage when no selected image exists; for example, a checked item
		// without buttonImageSelected shows its normal image.
		val imageName = if (isChecked && menuItemStyle.buttonImageSelected != null) menuItemStyle.buttonImageSelected else menuItemStyle.buttonImage
		iconImageView!!.setBgImage(imageName, null, null, false)
	}
}
