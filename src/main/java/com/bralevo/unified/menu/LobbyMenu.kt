/*
 * Drives a start-edge navigation drawer: it opens, closes and locks it, and tracks which item
 * views are visible, hidden or selected. On resume, the drawer items pass through MenuFilters and
 * then ContentFilter on the IO dispatcher. Each non-null result then replaces the visible set on
 * uiScope. Actions hidden with hideItemByAction override that set, and a selection only sticks for
 * the actions in ACTIONS_TO_BE_SELECTED. saveState and restoreState carry the visible set, the
 * selection and the hidden actions through a Bundle, and restoreState only affects views already
 * in menuItemViewList and menuItemViewMap.
 */
package com.bralevo.unified.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.bralevo.middle.analytics.Analytics
import com.bralevo.middle.data.content.ContentFilter
import com.bralevo.middle.model.menu.MenuConfig
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.model.menu.from
import com.bralevo.middle.model.menu.isItVerticalBarMenu
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.menu.Menu
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

@SuppressLint("RtlHardcoded")
open class LobbyMenu(
    private val drawerLayout: DrawerLayout,
    private val analytics: Analytics,
    private val menuConfig: MenuConfig,
    private val contentFilter: ContentFilter,
    private val menuFilters: MenuFilters,
    private val uiScope: CoroutineScope,
    private val currentVerticalBarMenuCallback: (() -> MenuItemWrapperStyle?)?
) : Menu {

    /**
     * Written only by setSelectedScreenAction, and null whenever the last requested action matched
     * no selectable view.
     */
    var lastSelectedAction: ActionType? = null
    var listener: MenuItemListener? = null
    /**
     * Filled by code outside this class, and every visibility and selection pass walks it, so
     * views added later miss earlier passes.
     */
    val menuItemViewList = ArrayList<MenuItemView>()

    val menuStyle: MenuStyle? = menuConfig.lobbyMenuStyle

    /**
     * Empty when the lobby style or its content is absent, and this is the input that onResume
     * filters.
     */
    var allDrawerMenuItems: List<MenuItemWrapperStyle> =
        menuStyle?.menuContent?.orderedContent ?: listOf()

    val menuItemViewMap = HashMap<String, MenuItemView>()
    private val allBottomBarMenuItems =
        menuConfig.tabBarMenuStyle?.menuContent?.orderedContent ?: emptyList()

    /**
     * Ids from the latest updateItemsVisibility or restoreState, cleared before each refill.
     */
    private val visibleItems = HashSet<String>()
    /**
     * Only ever grows and holds no duplicates, and these actions stay hidden even when their ids
     * are in visibleItems.
     */
    private val hiddenItems = ArrayList<ActionType>()

    /**
     * In vertical bar mode the items come from the callback's current inner tab bar, giving an
     * empty list if the callback or any link is null. Otherwise it is the tab bar list fixed at
     * construction.
     */
    open val navigationMenuItems: List<MenuItemWrapperStyle>
        get() =
            if (from(menuConfig.menuMode).isItVerticalBarMenu()) {
                currentVerticalBarMenuCallback
                    ?.invoke()
                    ?.innerTabBarMenuStyle
                    ?.menuContent
                    ?.orderedContent
                    ?: listOf()
            } else allBottomBarMenuItems

    /**
     * Never null despite its type, because it falls back to ActionType.None.
     */
    val selectedScreenAction: ActionType?
        get() = lastSelectedAction ?: ActionType.None

    override fun hide() {
        drawerLayout.closeDrawer(Gravity.START)
    }

    override fun hideItemByAction(action: ActionType) {
        menuItemViewList.forEach {
            if (action == it.menuItemStyle.actionType) {
                // Selection is cleared before hiding, so a gone item cannot stay selected.
                if (lastSelectedAction != null && lastSelectedAction == action) {
                    setSelectedScreenAction(null)
                }
                it.itemView.visibility = View.GONE
            }
        }
        // Recorded even when no view matches, so later visibility updates and saved state still
        // hide that action.
        if (!hiddenItems.contains(action)) hiddenItems.add(action)
    }

    override fun isShown(): Boolean =
        drawerLayout.isDrawerOpen(Gravity.START)

    override fun onResume() {
        // Each emitted list goes through contentFilter in order, and flowOn moves only those
        // upstream steps to IO. onEach runs in uiScope, and catch logs errors from every step
        // above it, including updateItemsVisibility.
        menuFilters
            .filterMenuItems(allDrawerMenuItems)
            .flatMapConcat { contentFilter.filter(it) }
            .filterNotNull()
            .flowOn(Dispatchers.IO)
            .onEach { updateItemsVisibility(it) }
            .onCompletion { }
            .catch { Logger.e(it) }
            .launchIn(uiScope)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null bundle leaves everything unchanged.
        savedInstanceState?.let { bundle ->
            visibleItems.clear()

            val visibleItemActions = bundle.getStringArrayList(MENU_VISIBLE_ITEM_ACTIONS)
            // Every view is hidden first, so if the saved list is missing or empty, nothing stays
            // visible.
            menuItemViewList.forEach { it.itemView.visibility = View.GONE }
            if (!visibleItemActions.isNullOrEmpty()) {
                visibleItemActions.forEach { action ->
                    menuItemViewMap[action]?.run {
                        itemView.visibility = View.VISIBLE
                        // Throws if a matched item has a null id.
                        visibleItems.add(menuItemStyle.id!!)
                    }
                }
            }

            val lastSelectedAction = bundle.getString(MENU_LAST_SELECTED_ACTION)
            if (lastSelectedAction != null) {
                // valueOf throws for a stored name that is not an ActionType.
                setSelectedScreenAction(ActionType.valueOf(lastSelectedAction))
            } else menuItemViewList.forEach { it.setSelected(false) }

            // Hidden actions are applied last, so they override restored visibility and drop a
            // restored selection of the same action.
            val hiddenItems = bundle.getStringArrayList(MENU_HIDDEN_ITEM_ACTIONS)
            if (!hiddenItems.isNullOrEmpty()) {
                hiddenItems.forEach {
                    hideItemByAction(ActionType.valueOf(it))
                }
            }
        }
    }

    fun saveState(outState: Bundle) {
        // Each key is written only when there is something to store, and restoreState reads an
        // absent key as an empty list or no selection.
        if (visibleItems.isNotEmpty()) {
            outState.putStringArrayList(MENU_VISIBLE_ITEM_ACTIONS, ArrayList(visibleItems))
        }
        val lastSelectedAction = lastSelectedAction
        if (lastSelectedAction != null) {
            outState.putString(MENU_LAST_SELECTED_ACTION, lastSelectedAction.name)
        }
        if (hiddenItems.isNotEmpty()) {
            // Collects distinct action names, keeping insertion order.
            val hiddenItemsActionsList = ArrayList<String>()
            hiddenItems.forEach {
                val actionName = it.name
                if (!hiddenItemsActionsList.contains(actionName)) {
                    hiddenItemsActionsList.add(actionName)
                }
            }
            outState.putStringArrayList(MENU_HIDDEN_ITEM_ACTIONS, hiddenItemsActionsList)
        }
    }

    // false locks the drawer closed, true unlocks it
    fun setDrawerMenuState(isEnabled: Boolean) {
        drawerLayout.setDrawerLockMode(
            if (!isEnabled) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED,
            Gravity.START
        )
    }

    fun setSelectedScreenAction(selectedScreenAction: ActionType?) {
        // For example, passing OpenCashier selects every view with that action and records it,
        // while passing None or Settings-like actions outside the list clears all views and leaves
        // lastSelectedAction null.
        lastSelectedAction = null
        menuItemViewList.forEach {
            it.setSelected(false)
            val action = it.menuItemStyle.actionType
            if (action == selectedScreenAction && ACTIONS_TO_BE_SELECTED.contains(action)) {
                it.setSelected(true)
                lastSelectedAction = selectedScreenAction
            }
        }
    }

    override fun show() {
        // The event is sent on every call, even when the drawer is already open.
        analytics.sendEvent(Events.just("menu_open_lobby"))
        drawerLayout.openDrawer(Gravity.START)
    }

    fun updateItemsVisibility(items: List<MenuItemWrapperStyle>) {
        // For example, with ids a and b, a view with id a whose action is hidden becomes GONE and
        // gets onVisibilityChanged(false).
        visibleItems.clear()
        items.forEach {
            // Throws on an item with a null id.
            visibleItems.add(it.id!!)
        }
        menuItemViewList.forEach {
            val isVisible = visibleItems.contains(it.menuItemStyle.id)
            val isHidden = hiddenItems.contains(it.menuItemStyle.actionType)
            val show = isVisible && !isHidden
            it.itemView.visibility = if (show) View.VISIBLE else View.GONE
            it.onVisibilityChanged(show)
        }
    }

    /**
     * Replaces any previous listener, and only clicks reach the callback.
     */
    fun setListener(menuItemStyleCallback: (MenuItemWrapperStyle) -> Unit) {
        this.listener = object : MenuItemListener {
            override fun onClick(menuItemStyle: MenuItemWrapperStyle) {
                menuItemStyleCallback(menuItemStyle)
            }

            override fun onSwitch(menuItemStyle: MenuItemWrapperStyle, isChecked: Boolean) {
                // do nothing
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by saveState and restoreState.
         */
        const val MENU_VISIBLE_ITEM_ACTIONS = "menu.visibleItemActions"
        const val MENU_LAST_SELECTED_ACTION = "menu.lastSelectedAction"
        const val MENU_HIDDEN_ITEM_ACTIONS = "menu.hiddenItemActions"

        /**
         * Only views with one of these actions can become selected.
         */
        private val ACTIONS_TO_BE_SELECTED = listOf(
            ActionType.Home,
            ActionType.OpenBingoLobby,
            ActionType.OpenSportsWrapper,
            ActionType.OpenMyGames,
            ActionType.OpenMyGames,
            ActionType.OpenPromotions,
            ActionType.OpenCashier
        )
    }
}
