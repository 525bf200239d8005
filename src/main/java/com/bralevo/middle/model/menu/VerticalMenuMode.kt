package com.bralevo.middle.model.menu

/**
 * Unmatched strings fall back to BUTTON_MENU.
 */
fun String.menuMode(): VerticalMenuMode = VerticalMenuMode.values().firstOrNull { it.value == this } ?: VerticalMenuMode.BUTTON_MENU
