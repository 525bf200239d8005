package com.bralevo.middle.model.menu

/**
 * The menu a submenu opens from: the lobby "more" menu or the account menu.
 */
enum class MenuParent {
    MORE,
    ACCOUNT
}
