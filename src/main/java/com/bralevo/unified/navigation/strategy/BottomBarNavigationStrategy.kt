/*
 * Handles menu navigation for a bottom tab bar and hands back-stack work to a
 * BottomBackStackManagerStrategy. Selecting a tab runs its action at once. When an item opens,
 * isMenuItemOverridden first returns early if that tab is already current. Next it tries to switch
 * to the tab's existing back stack, and it opens a new screen for the item's action type only when
 * no switch happens. selectMenuItem checks login before it marks the tab, and helpers such as
 * showBingo and showSportsWrapper route through tab selection.
 */
package com.bralevo.unified.navigation.strategy

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.BottomBackStackManagerStrategy
import com.bralevo.unified.utils.Logger

open class BottomBarNavigationStrategy(
        middle: MiddleLayer,
        globalNavigator: GlobalNavigator,
        private val backStackManagerStrategy: BottomBackStackManagerStrategy,
) : NavigationStrategy(middle, globalNavigator) {

        /**
         * The declared type is nullable, but the non-null assertion throws when the menu config
         * has no tabBarMenuStyle.
         */
        override val menuStyle: MenuStyle?
                get() = middle.repository.menuConfig.tabBarMenuStyle!!

        /**
         * The tag becomes itemId, and the action runs immediately, with nothing deferred until a
         * menu closes.
         */
        override fun onMenuItemSelected(menuItemStyle: MenuItemWrapperStyle, tag: String?) {
                performMenuItemAction(menuItemStyle, itemId = tag)
        }

        override fun isMenuItemOverridden(
                menuItemStyle: MenuItemWrapperStyle,
                hasParentItem: Boolean,
                tag: String?,
        ): Boolean {
                //checking for duplicates if the entry is already in the BottomBackStack
                val backstackEntry = backStackManagerStrategy.findCurrentBottomTabFragmentTag()
                // A null tag becomes the empty string, and any string contains it. So with tag
                // null and a current entry present, this returns true and nothing opens. With tag
                // "casino" and current entry "casino_1", it also returns true.
                if (backstackEntry?.contains(tag.orEmpty()) == true) return true

                // The tag wins over the menu item's id, and the result stays null when both are
                // null.
                val bottomNavItemId = (tag ?: menuItemStyle.id)
                        .also { Logger.d("Bottom item id = $it") }
                // The current tab tag is fetched again for the switch. A true result means the
                // target tab's back stack was reused rather than rebuilt.
                val switched =
                        backStackManagerStrategy.switchNavigationBackStack(backStackManagerStrategy.findCurrentBottomTabFragmentTag(),
                                bottomNavItemId)
                // For example, tag "home" gives true, while tag "home 2" or a null tag gives
                // false.
                val currentlySelected = tag != null && !tag.contains(" ")
                if (switched) {
                        // After a switch, only the bottom item is marked as selected, because the
                        // back stack already holds its screen.
                        bottomNavItemId?.let { checkBottomNavigationItem(it) }
                } else {
                        // Without a switch, a screen opens for the action type. Any unlisted type
                        // returns false so the item is not treated as overridden.
                        when (menuItemStyle.actionType) {
                                ActionType.Home -> openHome(true,
                                        tag,
                                        currentlySelected)

                                ActionType.OpenMyGames -> openMyGames(true, false, tag, currentlySelected)

                                ActionType.OpenBingoLobby -> showBingoLobby(true,
                                        tag,
                                        currentlySelected)

                                ActionType.OpenSportsWrapper -> openKambiSportsWrapper(
                                        true,
                                        tag,
                                        currentlySelected,
                                )

                                ActionType.OpenWebSportsWrapper -> openSportsbookWrapper(
                                        menuItemStyle,
                                        tag,
                                        currentlySelected,
                                )

                                ActionType.OpenWebSportsInsightsWrapper -> openSportInsightsWrapper(
                                        menuItemStyle,
                                        tag,
                                        currentlySelected,
                                )

                                ActionType.OpenMenuMyAccount -> showMenuMyAccountFromNavigation(tag,
                                        currentlySelected)

                                ActionType.OpenPromotions -> openPromotion(menuItemStyle,
                                        true,
                                        tag,
                                        currentlySelected)

                                ActionType.OpenMore -> showMoreMenuFragment(menuItemStyle,
                                        tag,
                                        currentlySelected)

                                ActionType.OpenGameManagement -> showGameManagementScreen(
                                        false,
                                        tag,
                                        currentlySelected,
                                )

                                ActionType.OpenUrl -> showExternalPageInTab(
                                        menuItemStyle,
                                        tag,
                                        currentlySelected,
                                        false,
                                )

                                else -> return false
                        }
                }
                return true
        }

        /**
         * Returns false when the style or its id is null, when login is required, or when the
         * bottom item cannot be checked. It returns true only after the action has run.
         */
        override fun selectMenuItem(style: MenuItemWrapperStyle?): Boolean {
                style?.id?.also { menuItemId ->
                        when {
                                middle.userService.isLoginRequiredFor(style) -> {
                                        // The pending action is built before login is shown so
                                        // that it can run once the user has logged in.
                                        val afterLoginAction = makeAfterLoginAction(style)
                                        showLogin(afterLoginAction)
                                        return false
                                }

                                else -> {
                                        // The action runs only if the matching bottom item could
                                        // be checked, which keeps the tab bar and the shown screen
                                        // in step.
                                        val checked = checkBottomNavigationItem(menuItemId)
                                        if (checked) {
                                                performMenuItemAction(style)
                                                return true
                                        }
                                }
                        }
                }

                return false
        }

        override fun clearBackStack(bundle: Bundle?) {
                backStackManagerStrategy.clearBackStack(bundle)
        }

        /**
         * The expression body returns whatever removeUnwantedFragments returns.
         */
        override fun onMenuItemOpen(menuItemStyle: MenuItemWrapperStyle) =
                backStackManagerStrategy.removeUnwantedFragments()

        /**
         * Picks the first ordered menu entry whose action type matches. Nothing happens if no
         * entry matches or the entry has no id.
         */
        fun selectBottomNavigationItemByAction(type: ActionType) {
                menuStyle?.menuContent?.orderedContent?.find { it.action?.actionType == type }?.id?.also { id ->
                        selectBottomNavigationItem(id)
                }
        }

        override fun showBingo() {
                selectBingoMenuItem()
        }

        override fun showCasino() {
                selectHomeMenuItem()
        }

        override fun showSportsInsightsWrapper() {
                selectBottomNavigationItemByAction(ActionType.OpenWebSportsInsightsWrapper)
        }

        override fun showSportsWrapper() {
                selectBottomNavigationItemByAction(ActionType.OpenSportsWrapper)
        }

        companion object {
                const val ACCOUNT_ITEM_ID = "tabbar_element:account_bar_item"
        }

}
