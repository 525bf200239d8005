/*
 * Navigation strategy for a two-level layout: a vertical tab bar whose top-level items each carry
 * an inner tab bar. Items missing from the vertical menu fall through to the inherited bottom-bar
 * logic. Vertical items either switch to their own back stack or open their inner default screen.
 * showVerticalTab searches every top-level item's inner menu for an action type, selects the
 * top-level item, then queues checking and selecting the inner item. menuStyle follows the open
 * vertical tab, so lookups through it resolve ids against that tab's inner menu.
 */
package com.bralevo.unified.navigation.strategy

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.navigation.GlobalNavigator
import com.bralevo.unified.navigation.backstack.VerticalBackStackManagerStrategy

class VerticalBarNavigationStrategy(
    middle: MiddleLayer,
    globalNavigator: GlobalNavigator,
    val backStackManagerStrategy: VerticalBackStackManagerStrategy,
) : BottomBarNavigationStrategy(middle, globalNavigator, backStackManagerStrategy) {

    /**
     * Resolves this item's id against the vertical tab bar config. The !! throws when that config
     * is absent.
     */
    fun MenuItemWrapperStyle.getMenuItemStyleById() =
        middle.repository.menuConfig.verticalTabBarMenuStyle!!.getMenuItemStyleById(id)

    /**
     * Null when no vertical tab is open, so lookups through menuStyle then yield null.
     */
    override val menuStyle: MenuStyle?
        get() = backStackManagerStrategy.findCurrentOpenedVerticalTabStyle()?.innerTabBarMenuStyle

    override fun isMenuItemOverridden(
        menuItemStyle: MenuItemWrapperStyle,
        forced: Boolean,
        menuItemId: String?,
    ): Boolean {
        if (menuItemStyle.getMenuItemStyleById() == null) return super.isMenuItemOverridden(
            menuItemStyle,
            forced,
            menuItemId
        )
        val currentTopLevelItemId = backStackManagerStrategy.findCurrentVerticalTabStyle()?.id
        // A true result means the switch to the target tab's stack handled the selection, and
        // nothing else runs.
        if (backStackManagerStrategy.switchNavigationBackStack(
                currentTopLevelItemId,
                menuItemStyle.id
            )
        ) {
            return true
        }
        // The second argument joins the top-level id and the inner id with a space, for example "a
        // b".
        val actionToPerform = getFirstVerticalScreenToShow(menuItemStyle.getMenuItemStyleById())
        onMenuItemSelected(
            actionToPerform,
            "${menuItemStyle.id} ${actionToPerform.id}"
        )
        // The inner tab check is queued through postAction rather than run inline.
        postAction { checkBottomNavigationItem(actionToPerform.id.toString()) }
        return true
    }

    override fun selectMenuItem(menuItem: MenuItemWrapperStyle?): Boolean {
        // The parent gets the first try. Home pops to main yet still returns false. Any other
        // action type is searched in the vertical tabs, and false comes back when it is missing or
        // there is no action.
        if (super.selectMenuItem(menuItem)) return true
        return when (menuItem?.action?.actionType?.name) {
            ActionType.Home.name -> {
                popToMain()
                false
            }
            else -> menuItem?.action?.actionType?.let { showVerticalTab(it) } ?: false
        }
    }

    override fun showBingo() {
        showVerticalTab(ActionType.OpenBingoLobby)
    }

    override fun showCasino() {
        showVerticalTab(ActionType.Home)
    }

    override fun showSportsInsightsWrapper() {
        showVerticalTab(ActionType.OpenWebSportsInsightsWrapper)
    }

    override fun showSportsWrapper() {
        // The native sports wrapper is preferred. The web one is tried only when no inner tab has
        // the native type.
        if (showVerticalTab(ActionType.OpenSportsWrapper)) return
        showVerticalTab(ActionType.OpenWebSportsWrapper)
    }

    fun showVerticalTab(type: ActionType): Boolean {
        // Top-level items are scanned in order and the non-local return leaves at the first match,
        // so an earlier tab wins when several contain the type.
        middle.repository.menuConfig.verticalTabBarMenuStyle?.menuContent?.orderedContent
            ?.forEach { topLevelItem ->
                topLevelItem.innerTabBarMenuStyle?.menuContent?.orderedContent
                    ?.find { type == it.actionType }
                    ?.also { actionToReturn ->
                        onMenuItemSelected(topLevelItem)
                        postAction {
                            // An inner item with a null id is neither checked nor selected.
                            actionToReturn.id?.let {
                                checkBottomNavigationItem(it)
                                onMenuItemSelected(actionToReturn)
                            }
                        }
                        return true
                    }
            }
        return false
    }

    companion object {

        /**
         * Prefers the inner item flagged mainScreenDefault, else the first one. This needs a
         * non-empty inner list: a missing list fails at !! and an empty one fails in first().
         */
        fun getFirstVerticalScreenToShow(item: MenuItemWrapperStyle?): MenuItemWrapperStyle =
            item?.innerTabBarMenuStyle?.menuContent?.orderedContent?.find { it.mainScreenDefault }
                ?: item?.innerTabBarMenuStyle?.menuContent?.orderedContent?.first()!!
    }
}
