package com.bralevo.middle.model.menu

/**
 * The platform a menu item is meant for; the names are the config values.
 */
enum class MenuItemOs {
    android,
    ios
}
