package com.bralevo.middle.model.menu

/**
 * An unknown or null mode string falls back to SIDE_BAR_MENU.
 */
fun from(menuMode: String?) = MenuMode.values().firstOrNull { it.value == menuMode } ?: MenuMode.SIDE_BAR_MENU

fun MenuMode.isItBottomBarMenu() = isIt(this, MenuMode.BOTTOM_BAR_MENU)

fun MenuMode.isItSideBarMenu() = isIt(this, MenuMode.SIDE_BAR_MENU)

fun MenuMode.isItVerticalBarMenu() = isIt(this, MenuMode.VERTICAL_BAR_MENU)

private fun isIt(menuMode: MenuMode?, required: MenuMode) = menuMode == required

/**
 * A vertical bar menu also counts as containing a bottom bar.
 */
fun MenuMode.containsBottomBarMenu() = isItVerticalBarMenu() || isItBottomBarMenu()
