package com.bralevo.middle.model.menu

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.applyStyle

fun MenuStyle.applyCommonStyle(commonStyle: Style?) {
    // A missing common style leaves this menu unchanged.
    commonStyle ?: return
    commonStyle.getStyleByKey("button_action:side_navigation_bar")?.let {
        keyValueMap["button_action:side_navigation_bar"] = it
    }
    commonStyle.getStyleByKey("view:background_divider_side_navigation_bar")?.let {
        keyValueMap["view:background_divider_side_navigation_bar"] = it
    }

    // Keeps the existing background colour when the common style has none.
    backgroundColor = commonStyle.getStyleByKey("view:background_side_navigation_bar")?.backgroundColor ?: backgroundColor

    menuContent.values.forEach { menuItemWrapperStyle ->
        val menuBackgroundColorHighlightedStyle =
            getStyleByKey("button_action:side_navigation_bar")
        val menuBackgroundColorAlternateStyle =
            getStyleByKey("view:background_divider_side_navigation_bar")
        // Separator items get the divider style; every other item gets the highlighted button
        // style.
        if (menuItemWrapperStyle.id == "menu_app_element:menu_separator_image") {
            menuBackgroundColorAlternateStyle?.let {
                menuItemWrapperStyle.applyStyle(it)
            }
        } else {
            menuBackgroundColorHighlightedStyle?.let {
                menuItemWrapperStyle.applyStyle(it)
            }
        }

    }
}
