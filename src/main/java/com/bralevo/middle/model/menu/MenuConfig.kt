/*
 * Holds the parsed menu configuration: a menu mode string, a scroll flag, separate MenuStyle trees
 * for the tab bar, vertical bar, lobby, account and in-game menus, and an HtmlMenuStyle. Lookups
 * by item id search the lobby, tab bar and account trees in a fixed order, so the first tree that
 * holds an id wins.
 */
package com.bralevo.middle.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MenuConfig(
    @Json(name = "string:menu_mode")
    val menuMode: String? = null,
    @Json(name = "boolean:scroll_content_up")
    val scrollContentUp: Boolean = false,
    @Json(name = "tabbar:tab_bar")
    val tabBarMenuStyle: MenuStyle?,
    @Json(name = "vertical_tabbar:vertical_bar")
    val verticalTabBarMenuStyle: MenuStyle?,
    @Json(name = LOBBY_MENU_KEY)
    val lobbyMenuStyle: MenuStyle?,
    @Json(name = ACCOUNT_MENU_KEY)
    val myAccountMenuStyle: MenuStyle?,
    @Json(name = "game_ui_menu:game_menu_html5")
    val htmlMenuStyle: HtmlMenuStyle?,
    @Json(name = "game_ui_menu:game_menu")
    val inGameMenuStyle: MenuStyle?
) {

    /**
     * Searches the lobby, then the tab bar, then the account menu for the fixed my-account item
     * id.
     */
    val accountMenuStyle: MenuItemWrapperStyle?
        get() = getMenuItemStyleById("menu_app_element:my_account")

    @Suppress("unused")
    fun getChildStyleList(
        menuItemWrapperStyle: MenuItemWrapperStyle,
        parent: MenuParent
    ): List<MenuItemWrapperStyle>? =
        menuItemWrapperStyle.submenuChildList?.let {
            // Resolves the submenu ids only inside the chosen parent menu, and yields null when
            // the item has no submenu list.
            getParentMenu(parent)?.getChildStyleList(it)
        }

    fun getMenuItemStyleById(menuItemStyleId: String?, menuParent: MenuParent): MenuItemWrapperStyle? {
        // MORE searches the lobby menu and any other parent searches the account menu; a miss
        // there falls back to the three-menu search.
        val root = if (menuParent == MenuParent.MORE)
            lobbyMenuStyle?.getMenuItemStyleById(menuItemStyleId)
        else
            myAccountMenuStyle?.getMenuItemStyleById(menuItemStyleId)
        return root ?: getMenuItemStyleById(menuItemStyleId)
    }

    fun getParentMenu(menuParent: MenuParent): MenuStyle? =
        if (menuParent == MenuParent.ACCOUNT) myAccountMenuStyle else lobbyMenuStyle

    fun getMenuItemStyleById(menuItemStyleId: String?): MenuItemWrapperStyle? =
        lobbyMenuStyle?.getMenuItemStyleById(menuItemStyleId)
            ?: tabBarMenuStyle?.getMenuItemStyleById(menuItemStyleId)
            ?: myAccountMenuStyle?.getMenuItemStyleById(menuItemStyleId)


    companion object {
       const val CONFIG_KEY = "Menu_Config"
       const val LOBBY_MENU_KEY = "menu_app:menu"
       const val ACCOUNT_MENU_KEY = "my_account_menu:menu"
    }
}
