/*
 * Extends the bottom bar back stack handling for a vertical tab bar menu, checking back stack
 * names against the vertical menu style from the repository's menu config. A name is either a menu
 * item id or two parts joined by a space, where the part after the first space is the item id.
 * Switching defers to the base class, then shows the bottom navigation when the target is a
 * vertical item.
 */
package com.bralevo.unified.navigation.backstack

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.unified.commons.utils.SupportFragmentManagerHelper
import com.bralevo.unified.header.verticalbar.VerticalBarNavigationFragment
import com.bralevo.unified.navigation.GlobalNavigator

class VerticalBackStackManagerStrategy(
    private val middleLayer: IMiddleLayer,
    private val supportFragmentManager: FragmentManager,
    private val globalNavigator: GlobalNavigator,
    supportFragmentManagerHelper: SupportFragmentManagerHelper
) : BottomBackStackManagerStrategy(middleLayer, supportFragmentManager, supportFragmentManagerHelper) {

    companion object {
        const val BACK_STACK_SEPARATOR = " "
    }

    override val minimalBackStackEntryCount: Int = 2

    /**
     * Read on first use; throws if the menu config has no vertical tab bar style.
     */
    private val menuStyle: MenuStyle by lazy {
        middleLayer.repository.menuConfig
            .verticalTabBarMenuStyle!!
    }

    // True when the back stack belongs to the vertical menu or to the inner menu of the current tab
    override fun doesNotContainBackStackPendingTransaction(backStackName: String?): Boolean {
        return menuStyle.getMenuItemStyleById(getMenuItemId(backStackName)) != null
                || (findCurrentVerticalTabStyle()?.innerTabBarMenuStyle
            ?.getMenuItemStyleById(getMenuItemId(backStackName)) != null)
    }

    /**
     * Removes every saved stack that is not a vertical menu item from the fragment manager, then
     * empties the whole list and writes the state to the bundle if one is given.
     */
    override fun clearBackStack(bundle: Bundle?) {
        savedBackStackList
            .filter {
                menuStyle.getMenuItemStyleById(it) == null
            }
            .forEach {
                supportFragmentManager.clearBackStack(it)
            }

        savedBackStackList.clear()
        bundle?.let { saveState(it) }
    }

    override fun switchBackStack(backStackToHide: String, backStackToShow: String): Boolean {
        // The base result is returned unchanged, whether or not the bottom navigation is shown
        // afterwards.
        val backStackSwitched = super.switchBackStack(backStackToHide, backStackToShow)
        menuStyle.getMenuItemStyleById(backStackToShow)
            ?.also {
                globalNavigator.showBottomNavigationView(backStackToShow)
            }

        return backStackSwitched
    }

    // Exact match first, then a saved name whose part after the separator matches
    override fun findSavedBackStack(currentBackStack: String?): String {
        // For saved "home profile" and current "profile" this returns "home profile"; with no
        // match it returns the current name, or an empty string for null.
        return savedBackStackList
            .firstOrNull { it == currentBackStack }
            ?: savedBackStackList
                .firstOrNull {
                    it.substringAfter(delimiter = BACK_STACK_SEPARATOR) == currentBackStack
                } ?: currentBackStack.orEmpty()
    }

    private fun getMenuItemId(backStackName: String?): String? {
        // Splits at the first space only: "a b c" gives "b c", while "profile" stays "profile".
        return if (backStackName?.contains(BACK_STACK_SEPARATOR) == true) {
            backStackName.substringAfter(BACK_STACK_SEPARATOR)
        } else {
            backStackName
        }
    }

    internal fun findCurrentVerticalTabStyle(): MenuItemWrapperStyle? {
        // Reads the bottom-most back stack entry; on an empty stack the index call throws, so the
        // tag passed on becomes null.
        return try {
            supportFragmentManager.getBackStackEntryAt(0).name
        } catch (e: Throwable) {
            null
        }
            .let { tag ->
                menuStyle.getMenuItemStyleById(tag)
            }
    }

    /**
     * Uses the tag of the first vertical bar fragment the manager holds, or null when there is
     * none.
     */
    internal fun findCurrentOpenedVerticalTabStyle(): MenuItemWrapperStyle? {
        return supportFragmentManager
            .fragments
            .filterIsInstance<VerticalBarNavigationFragment>()
            .firstOrNull().let { childFragment ->
                menuStyle.getMenuItemStyleById(childFragment?.tag)
            }
    }
}
