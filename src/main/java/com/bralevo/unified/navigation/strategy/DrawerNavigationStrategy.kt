/*
 * Handles navigation from a lobby drawer menu. Selecting an item only records it, and the item's
 * action runs when the menu closes. A later selection before closing replaces the recorded one.
 * isMenuItemOverridden handles just two action types itself, and selectMenuItem runs actions right
 * away.
 */
package com.bralevo.unified.navigation.strategy

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.navigation.GlobalNavigator

class DrawerNavigationStrategy(
        middle: MiddleLayer,
        globalNavigator: GlobalNavigator,
) : NavigationStrategy(middle, globalNavigator) {
        /**
         * The non-null assertion throws when the menu config has no lobbyMenuStyle.
         */
        override val menuStyle: MenuStyle?
                get() = middle.repository.menuConfig.lobbyMenuStyle!!

        /**
         * Holds at most one pending item between selection and menu close.
         */
        private var lastSelectedMenuItem: MenuItemWrapperStyle? = null

        override fun onMenuItemSelected(menuItemStyle: MenuItemWrapperStyle, tag: String?) {
                lastSelectedMenuItem = menuItemStyle
        }

        override fun onMenuClosed() {
                // Clearing after running means a later close without a new selection does nothing.
                lastSelectedMenuItem?.also { performMenuItemAction(it) }
                lastSelectedMenuItem = null
        }

        override fun isMenuItemOverridden(
                menuItemStyle: MenuItemWrapperStyle,
                hasParentItem: Boolean,
                tag: String?,
        ): Boolean {
                // Only OpenMyGames and OpenMenu are handled here, and every other type returns
                // false.
                when (menuItemStyle.actionType) {
                        ActionType.OpenMyGames -> openMyGames(false, false)
                        ActionType.OpenMenu -> {
                                // The item's own id is passed as the tag.
                                showMoreMenuFragment(
                                        menuItemStyle,
                                        menuItemStyle.id,
                                        true
                                )
                        }

                        else -> return false
                }

                return true
        }

        /**
         * Skips the pending-item step and runs the action at once. It returns false only for a
         * null style.
         */
        override fun selectMenuItem(style: MenuItemWrapperStyle?): Boolean {
                style?.run {
                        performMenuItemAction(this)
                        return true
                }

                return false
        }

        override fun showBingo() {
                selectBingoMenuItem()
        }

        override fun showCasino() {
                selectHomeMenuItem()
        }

        override fun showSportsWrapper() {
                // Uses the default arguments, unlike the bottom bar, which selects a tab.
                openKambiSportsWrapper()
        }

        override fun showSportsInsightsWrapper() {
                //IN DRAWER, CALL SPORTS ISN'T APPLICABLE
        }

}
