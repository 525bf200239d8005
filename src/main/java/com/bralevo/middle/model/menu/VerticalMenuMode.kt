package com.bralevo.middle.model.menu

/**
 * How the vertical bar shows its items; [value] is the config's name.
 */
enum class VerticalMenuMode(val value: String) {
    BUTTON_MENU("button_menu"),
    TAB_MENU("tab_menu"),
    TEXT_MENU("text_menu")
}

/**
 * Unmatched strings fall back to BUTTON_MENU.
 */
fun String.menuMode(): VerticalMenuMode = VerticalMenuMode.values().firstOrNull { it.value == this } ?: VerticalMenuMode.BUTTON_MENU
