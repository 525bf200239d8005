/*
 * A menu row with an icon, a label and a SwitchCompat whose checked state comes from a boolean
 * that the value provider returns for the item's actionType. A tap anywhere on the row toggles the
 * switch, and the switch's change listener reports the new state through notifySwitch, so row taps
 * and direct switch taps share one path. Unlike ButtonView, nothing builds a fallback Style, so
 * menuItemStyle.button must be non-null or style!! throws.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.MenuItemValueProvider
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.applySwitchStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.setBgImage

class SwitchButtonView(
	context: Context,
	parent: ViewGroup,
	itemStyle: MenuItemWrapperStyle,
	menuStyle: MenuStyle,
	provider: MenuItemValueProvider?
) : MenuItemView(context, parent, itemStyle, menuStyle, provider) {

	var style: Style? = null
	override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
		return inflater.inflate(R.layout.menu_switch_button, parent, false)
	}

	override fun onViewCreated(view: View) {
		style = menuItemStyle.button
		val icon = view.findViewById<ImageView>(R.id.icon_imageview)
		val name = view.findViewById<TextView>(R.id.name_textview)
		val switcher = view.findViewById<SwitchCompat>(R.id.switcher)
		view.applyMenuItemProperties(name, style!!, menuStyle)
		icon.setBgImage(style!!.buttonImage, style!!.buttonImagePressed)
		name.applyStyle(menuStyle)
		switcher.applySwitchStyle(menuStyle)
		// The label comes from the item's name, not from style.text.
		name.text = I18N.get(menuItemStyle.name)
		// This is set before the change listener is attached, so the initial state does not
		// trigger notifySwitch; with no provider or no value, the switch starts unchecked.
		switcher.isChecked = valueProvider?.getBooleanValueByAction(menuItemStyle.actionType) == true
		view.setOnClickListener { switcher.toggle() }
		switcher.setOnCheckedChangeListener { _, isChecked -> notifySwitch(isChecked) }
	}

	override fun setSelected(isSelected: Boolean) {}
}
