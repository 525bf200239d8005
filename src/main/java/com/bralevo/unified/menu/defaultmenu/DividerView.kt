/*
 * Draws a non-selectable menu divider: it inflates the divider layout, optionally indents it by a
 * fixed dimension on both sides, and colors its background from the item style. The constructor
 * takes nullable arguments but asserts each with !!, so a null argument throws at construction.
 */
package com.bralevo.unified.menu.defaultmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.R
import com.bralevo.unified.menu.MenuItemView
import com.bralevo.unified.utils.extentions.setViewBackground

class DividerView(
	context: Context?,
	parent: ViewGroup?,
	menuItemStyle: MenuItemWrapperStyle?,
	properties: MenuStyle?
) : MenuItemView(context!!, parent!!, menuItemStyle!!, properties!!) {
	override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
		return inflater.inflate(R.layout.menu_divider, parent, false)
	}

	override fun onViewCreated(view: View) {

		// The cast below requires the parent to supply MarginLayoutParams, since inflation with a
		// parent uses the parent's params type.
		if (menuItemStyle.hasImageBorders!!) {
			//indent the divider on both sides
			(view.layoutParams as ViewGroup.MarginLayoutParams).also {
				val border = view.context.resources.getDimensionPixelSize(R.dimen.menu_divider_border)
				it.marginStart = border
				it.marginEnd = border
			}
		}

		// With no color, the layout's own background is kept.
		menuItemStyle.backgroundColor?.let {
			view.setViewBackground(it)
		}
	}

	override fun setSelected(selected: Boolean) {
		//divider cannot be selected
	}
}
