/*
 * Builds the drawer's menu views from a list of styled menu items and adds them to a container
 * inside the drawer layout. On construction it takes the item list from the base class and builds
 * at once. buildMenu can be called again with another list. Each built view is kept both in
 * menuItemViewList and in menuItemViewMap, keyed by style id. A listener on each item hides the
 * drawer when needed, clears the selection and forwards the click to the shared listener. An item
 * whose view fails to build is logged and skipped.
 */
package com.bralevo.unified.menu

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.IdRes
import androidx.drawerlayout.widget.DrawerLayout
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.model.menu.MenuConfig
import com.bralevo.middle.model.menu.MenuItemOs
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyMenuItemProperties
import com.bralevo.unified.utils.extentions.applyBackground
import kotlinx.coroutines.CoroutineScope

class DrawerLobbyMenu(
    drawerLayout: DrawerLayout,
    @IdRes menuContainerId: Int,
    @IdRes itemsContainerId: Int,
    analytics: Analytics,
    menuConfig: MenuConfig,
    contentFilter: ContentFilter,
    private val menuItemBuilder: MenuItemBuilder,
    private val hasTopSpaceView: Boolean,
    menuFilters: MenuFilters,
    uiScope: CoroutineScope
) : LobbyMenu(
    drawerLayout = drawerLayout,
    analytics = analytics,
    menuConfig = menuConfig,
    contentFilter = contentFilter,
    menuFilters = menuFilters,
    uiScope = uiScope,
    currentVerticalBarMenuCallback = null
) {

    /**
     * Both ids must exist inside drawerLayout. A missing view fails construction instead of
     * failing later on first use.
     */
    private val menuContainer: View = drawerLayout.findViewById(menuContainerId)
    private val itemsContainer: ViewGroup = drawerLayout.findViewById(itemsContainerId)
    /**
     * Read once at construction. Later changes to allDrawerMenuItems are not picked up unless
     * buildMenu is called again.
     */
    override val navigationMenuItems: List<MenuItemWrapperStyle> = allDrawerMenuItems

    init {
        // This block must stay below menuContainer and itemsContainer, because Kotlin runs
        // initializers in declaration order. It passes a copy, so the build works on a snapshot of
        // the list.
        buildMenu(ArrayList(navigationMenuItems))
    }

    fun buildMenu(navigationMenuItems: List<MenuItemWrapperStyle>) {
        // Resets the stored item views, so the list and the map describe only this build.
        menuItemViewList.clear()
        menuItemViewMap.clear()
        menuContainer.applyBackground(menuStyle)

        val context = itemsContainer.context
        // Adds a full-width spacer as tall as the status bar. If the first item has a
        // backgroundColor and a menu style exists, the spacer copies that item's look; otherwise
        // it takes the menu background. With an empty list, firstOrNull gives null, the else
        // branch runs, and index 0 is never read.
        if (hasTopSpaceView) {
            View(context).also { spaceView ->
                val firstItem = navigationMenuItems.firstOrNull()
                when {
                    firstItem?.backgroundColor != null && menuStyle != null -> spaceView.applyMenuItemProperties(null, navigationMenuItems[0], menuStyle!!)
                    else ->  spaceView.applyBackground(menuStyle)
                }
                itemsContainer.addView(spaceView, MATCH_PARENT, AndroidUtils.getStatusBarHeight(context.resources))
            }
        }
        for (menuItemWrapper in navigationMenuItems) {
            // Only items marked ios are skipped. A null os or any other value is built.
            if (menuItemWrapper?.os != MenuItemOs.ios) {
                // An exception from buildItemView, or a null result, skips just this item, so the
                // other items still appear.
                val menuItemView = try {
                    menuItemBuilder.buildItemView(context, itemsContainer, menuItemWrapper, menuStyle)
                } catch (exception: Exception) {
                    Logger.e(exception)
                    null
                } ?: continue

                itemsContainer.addView(menuItemView.itemView)
                menuItemViewList.add(menuItemView)
                menuItemView.itemView.contentDescription = I18N[menuItemWrapper.contentDescription]

                // A null style id throws here. If two items share an id, the later one replaces
                // the earlier in the map, while both stay in the list.
                menuItemViewMap[menuItemView.menuItemStyle.id!!] = menuItemView

                menuItemView.setMenuItemListener(object : MenuItemListener {
                    override fun onClick(menuItemStyle: MenuItemWrapperStyle) {
                        if (menuItemStyle.isHideMenuOnClick) {
                            hide()
                        }
                        // Clears the selection on every item and the stored action before the
                        // listener runs, so the listener can mark the new selection.
                        for (item in menuItemViewList) {
                            item.setSelected(false)
                        }
                        lastSelectedAction = null
                        // With no listener set, a click only hides the menu and clears the
                        // selection.
                        listener?.onClick(menuItemStyle)
                    }

                    // Switch changes go straight to the listener, with no hiding and no change to
                    // the selection.
                    override fun onSwitch(menuItemStyle: MenuItemWrapperStyle, isOn: Boolean) {
                        listener?.onSwitch(menuItemStyle, isOn)
                    }
                })
            }
        }
    }
}
