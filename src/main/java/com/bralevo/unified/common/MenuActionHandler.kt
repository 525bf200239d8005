/*
 * Declares the navigation a menu handler offers. handleMenuAction is the dispatch entry point and
 * does nothing unless overridden; the other calls open one destination each: home, promotions, my
 * games, the sports wrapper, bingo, login or an external page, or pop back to main. Most of these
 * take an optional source tag and an animated flag that defaults to true.
 */
package com.bralevo.unified.common

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.AfterLoginAction

interface MenuActionHandler {

    /**
     * @param menuItemStyle the menu item whose action is handled
     * @param source the action source, defaults to the menu item id
     */
    fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle, source: String? = menuItemStyle.id) {}

    fun openHome(clearBackStack: Boolean, source: String? = null, animated: Boolean = true)

    fun openPromotion(
        menuItemStyle: MenuItemWrapperStyle,
        clearBackStack: Boolean = false,
        source: String? = null,
        animated: Boolean = true
    )

    /**
     * showAll has a default but isFromMenu after it does not, so a caller that skips showAll must
     * name isFromMenu.
     */
    fun openMyGames(showAll: Boolean = true,
                    isFromMenu: Boolean,
                    source: String? = null,
                    animated: Boolean = true)

    fun openKambiSportsWrapper(showWebSportsMenu: Boolean = false, source: String? = null, animated: Boolean = true)

    fun showBingoLobby(clearBackStack: Boolean = false, source: String? = null, animated: Boolean = true)

    fun showLogin(
        action: AfterLoginAction,
        isFree: Boolean = false,
        source: String? = null,
        animated: Boolean = true
    )

    fun showExternalPage(menuItemStyle: MenuItemWrapperStyle, source: String?, animated: Boolean = true)

    /**
     * Overload for a bare title and URL, with no menu item, source or animation flag.
     */
    fun showExternalPage(title: String, url: String)

    fun popToMain()

}
