/*
 * Abstract base for one menu row. Its constructor inflates the row through the subclass's
 * createView, sets the row's content description, and then calls onViewCreated. The listener is
 * attached after construction. Clicks and switch changes are passed to it through notifyClick and
 * notifySwitch.
 */
package com.bralevo.unified.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.MenuItemValueProvider

abstract class MenuItemView @JvmOverloads constructor(context: Context,
                                                      parent: ViewGroup,
                                                      val menuItemStyle: MenuItemWrapperStyle,
                                                      val menuStyle: MenuStyle,
                                                      var valueProvider: MenuItemValueProvider? = null) {

    val itemView: View
    private var menuItemListener: MenuItemListener? = null

    /**
     * Kotlin runs this block before any subclass property initializers. Overrides of createView
     * and onViewCreated therefore must not depend on fields that a subclass initialises in its own
     * declarations.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        itemView = createView(layoutInflater, parent)
        // The style's name becomes the accessibility label of the inflated view.
        itemView.contentDescription = menuItemStyle.name
        onViewCreated(itemView)
    }

    fun setMenuItemListener(menuItemListener: MenuItemListener) {
        this.menuItemListener = menuItemListener
    }

    /** Create view item */
    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    /** Called when item view has been created */
    abstract fun onViewCreated(view: View)

    abstract fun setSelected(selected: Boolean)

    open fun onVisibilityChanged(visible: Boolean) {
        // By default do nothing
    }

    /**
     * Nothing happens if setMenuItemListener has not been called yet, so early clicks are dropped.
     */
    fun notifyClick(){
        menuItemListener?.onClick(menuItemStyle)
    }

    fun notifySwitch(isOn: Boolean){
        menuItemListener?.onSwitch(menuItemStyle, isOn)
    }

}
