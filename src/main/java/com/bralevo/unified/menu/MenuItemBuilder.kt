/*
 * Turns one menu item style into the matching MenuItemView subclass. buildItemView first checks
 * that a menu style is present. It then branches on the item's type string, and after that on its
 * elementId. The build helpers and the direct constructor calls each create one concrete view from
 * the same four arguments. A caller gets null when the menu style is missing or the type is
 * neither "button" nor "image".
 */
package com.bralevo.unified.menu

import android.content.Context
import android.view.ViewGroup
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.menu.defaultmenu.ButtonView
import com.bralevo.unified.menu.defaultmenu.DividerView
import com.bralevo.unified.menu.defaultmenu.LogoView
import com.bralevo.unified.menu.defaultmenu.SwitchButtonView
import com.bralevo.unified.menu.defaultmenu.TwoStateButtonView

class MenuItemBuilder {

    /**
     * These ids are compared against menuItemStyle.elementId to pick a specialised view. Any id
     * not listed here falls back to a plain button or to a divider.
     */
    companion object {
        const val MENU_ID_LOGO = "menu_logo_image"
        const val MENU_ID_GAME_LOGO = "game_menu_logo_image"

        const val MENU_ID_SOUNDS_SWITCH_BUTTON = "sounds_switch_button"
        const val MENU_ID_SERVER_TIME_SWITCH_BUTTON = "server_time_switch_button"
        const val MENU_ID_LEFT_RIGHT_HAND_BUTTON = "left_right_hand_button"
    }

    fun buildButtonItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): ButtonView {
        return ButtonView(context, parent, menuItemStyle, menuStyle)
    }

    fun buildSwitchButtonItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): MenuItemView {
        return SwitchButtonView(context, parent, menuItemStyle, menuStyle, null)
    }

    fun buildTwoStateButtonItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): TwoStateButtonView {
        return TwoStateButtonView(context, parent, menuItemStyle, menuStyle, null)
    }

    fun buildDividerItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): DividerView {
        return DividerView(context, parent, menuItemStyle, menuStyle)
    }

    fun buildLogoItem(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, menuStyle: MenuStyle): LogoView {
        return LogoView(context, parent, menuItemStyle, menuStyle)
    }

    /**
     * The result stays null for a null style and for any type other than "button" or "image", so
     * callers must handle a null return.
     */
    fun buildItemView(context: Context, parent: ViewGroup, menuItemStyle: MenuItemWrapperStyle, style: MenuStyle?): MenuItemView? {
        var view: MenuItemView? = null
        if (style == null) {
            return null
        }
        // For example, type "button" with elementId "server_time_switch_button" gives a
        // SwitchButtonView, "left_right_hand_button" gives a TwoStateButtonView, and any other id
        // gives a ButtonView.
        if (menuItemStyle.type == "button") {
            when(menuItemStyle.elementId){
                MENU_ID_SOUNDS_SWITCH_BUTTON,
                MENU_ID_SERVER_TIME_SWITCH_BUTTON ->{
                    view = buildSwitchButtonItem(context, parent, menuItemStyle, style)
                }
                MENU_ID_LEFT_RIGHT_HAND_BUTTON ->{
                    view = buildTwoStateButtonItem(context, parent, menuItemStyle, style)
                }
                else->{
                    view = buildButtonItem(context, parent, menuItemStyle, style)
                }
            }
        } else
        if (menuItemStyle.type == "image") {
            // An "image" item becomes a LogoView only for the two logo ids. Every other image id,
            // including an empty one, is built as a DividerView.
            if (MENU_ID_LOGO == menuItemStyle.elementId || MENU_ID_GAME_LOGO == menuItemStyle.elementId) {
                view = LogoView(context, parent, menuItemStyle, style)
            } else {
                view = DividerView(context, parent, menuItemStyle, style)
            }
        }

        return view
    }
}
