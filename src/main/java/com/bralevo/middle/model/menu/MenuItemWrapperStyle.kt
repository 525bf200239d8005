package com.bralevo.middle.model.menu

const val ID_MORE_FROM_BUTTON = "menu_app_element:more_from_button"

/**
 * Compares against the fixed id, so only that exact id counts.
 */
val MenuItemWrapperStyle.isMenuItemMoreFromButton: Boolean
    get() = id == ID_MORE_FROM_BUTTON
