/*
 * Extension functions on NavigationStrategy that look up a menu item and pass it to
 * selectMenuItem, onMenuItemSelected or showExternalPage. Most of them only fetch a fixed item
 * from the menu with the helper lookups, or take a caller-supplied style, and pass it to
 * selectMenuItem.
 */
package com.bralevo.unified.navigation.strategy

import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.menu.getBingoMenuItem
import com.bralevo.unified.menu.getGameManagementItem
import com.bralevo.unified.menu.getHomeMenuItem
import com.bralevo.unified.menu.getMainScreenDefaultItem
import com.bralevo.unified.menu.getMyGamesMenuItem
import com.bralevo.unified.menu.getOnlineXClubItem
import com.bralevo.unified.menu.getPromotionsItem

const val NAVIGATION_TAG = "Navigation"

fun NavigationStrategy.forceShowMenuItem(menuItemStyle: MenuItemWrapperStyle) {
    // An item with no id does nothing. When its bottom tab is already selected, the item goes
    // straight to onMenuItemSelected instead of selectMenuItem.
    val id = menuItemStyle.id ?: return
    if (isBottomNavigationItemSelected(id)) {
        onMenuItemSelected(menuItemStyle)
    } else {
        selectMenuItem(menuItemStyle)
    }
}

fun NavigationStrategy.selectBingoMenuItem() = selectMenuItem(menu.getBingoMenuItem())

fun NavigationStrategy.selectExternalPageMenuItem(style: MenuItemWrapperStyle?) {
    if (style == null) return
    // Only a style that the current menuStyle does not contain opens as an external page. A style
    // the menu knows is passed on as given, not as the looked-up copy.
    val menuItemStyle = menuStyle?.getMenuItemStyleById(style.id)
    if (menuItemStyle == null) {
        showExternalPage(style, style.id)
    } else {
        onMenuItemSelected(style)
    }
}

fun NavigationStrategy.selectGameManagementMenuItem() = selectMenuItem(menu.getGameManagementItem())

fun NavigationStrategy.selectHomeMenuItem() = selectMenuItem(menu.getHomeMenuItem())

fun NavigationStrategy.selectMenuItemOnLogout() {
    // The back stack is cleared before choosing. The item marked as main-screen default wins, and
    // the home item is the fallback when none is marked.
    popToRoot()
    selectMenuItem(menu.getMainScreenDefaultItem() ?: menu.getHomeMenuItem())
}

fun NavigationStrategy.selectMyAccountMenuItem(menuItemId: String?) {
    // A null id, an unknown id or a null menuStyle leaves navigation unchanged.
    menuStyle?.getMenuItemStyleById(menuItemId)?.also { onMenuItemSelected(it) }
}

fun NavigationStrategy.selectMyGamesMenuItem() = selectMenuItem(menu.getMyGamesMenuItem())

fun NavigationStrategy.selectOnlineXClubMenuItem(
    style: MenuItemWrapperStyle? = menu.getOnlineXClubItem(),
) = selectMenuItem(style)

fun NavigationStrategy.selectPromotionsMenuItem(style: MenuItemWrapperStyle? = menu.getPromotionsItem()) =
    selectMenuItem(style)
