/*
 * Maps the config's menu mode string to an enum and offers checks on the result.
 */
package com.bralevo.middle.model.menu

/**
 * How the lobby menu is shown; [value] is the config's "string:menu_mode".
 */
enum class MenuMode(val value: String) {
    SIDE_BAR_MENU("side_bar_menu"),
    BOTTOM_BAR_MENU("bottom_bar_menu"),
    VERTICAL_BAR_MENU("vertical_bar_menu")
}

/**
 * A null or unmatched string, such as "tab", yields SIDE_BAR_MENU.
 */
fun from(menuMode: String?) = MenuMode.values().firstOrNull { it.value == menuMode } ?: MenuMode.SIDE_BAR_MENU

fun MenuMode.isItBottomBarMenu() = isIt(this, MenuMode.BOTTOM_BAR_MENU)

fun MenuMode.isItSideBarMenu() = isIt(this, MenuMode.SIDE_BAR_MENU)

fun MenuMode.isItVerticalBarMenu() = isIt(this, MenuMode.VERTICAL_BAR_MENU)

private fun isIt(menuMode: MenuMode?, required: MenuMode) = menuMode == required

/**
 * True for both the vertical bar mode and the bottom bar mode.
 */
fun MenuMode.containsBottomBarMenu() = isItVerticalBarMenu() || isItBottomBarMenu()
