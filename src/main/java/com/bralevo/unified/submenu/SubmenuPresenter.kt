/*
 * Loads and shows the items of one submenu and applies the switch toggles made on it. On each
 * resume it picks a style list from the menu config by the menu style's action type. It runs that
 * list through MenuFilters and the content filter on the IO dispatcher, wraps each style in a
 * SubmenuItem with its switch state and login state, and hands the list to the view in uiScope. A
 * switch tap goes from onItemClick to onItemChanged, which writes the matching setting,
 * game-management flag, analytics state or biometrics state. Any other tap is passed to the
 * navigator as a menu action.
 */
package com.bralevo.unified.submenu

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.menu.MenuItemOs
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.model.menu.MenuParent
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.model.menu.isMenuItemMoreFromButton
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.common.MenuActionHandler
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.menu.MenuFilters
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.coroutines.flowJust
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * menuStyle and parent together choose which child list is shown when the action type is neither
 * OpenMore nor OpenMenuMyAccount.
 */
class SubmenuPresenter(
    view: SubmenuContract.View,
    navigator: SubmenuContract.Navigator,
    private val middleLayer: MiddleLayer,
    private val menuStyle: MenuItemWrapperStyle,
    private val parent: MenuParent,
    private val uiScope: CoroutineScope
) : HeaderPresenter<SubmenuContract.View, SubmenuContract.Navigator>(view, navigator), SubmenuContract.Presenter {
    /**
     * Compared against a style's elementId in the enabled-state and change logic, but against its
     * id in onItemClick.
     */
    companion object {
        const val TOUCH_ID_BUTTON = "touch_id_button"
        const val BIOMETRICS_ID_BUTTON = "fingerprint_id_button"
        const val WIFI_ONLY_UPDATE = "wifi_only_button"
        const val LOAD_BY_WIFI_BUTTON = "use_wifi_only"
        const val SERVER_TIME_BUTTON = "server_time_button"
        const val GAME_SOUNDS_BUTTON = "game_sounds_button"
        const val INBOX_BUTTON = "inbox_button"
        const val TRACK_ACTIVITY_CONSENT = "track_activity_consent_button"
        const val GAME_MANAGEMENT = "game_management_button"
        const val GAME_MANAGEMENT_AUTO = "game_management_auto_button"
        const val GAME_MANAGEMENT_MANUAL = "game_management_manual_button"
    }

    /**
     * Read once at construction and reused for every switch read and write.
     */
    private val settings: Settings = middleLayer.settings
    private val menuFilters = MenuFilters(middleLayer)

    override fun headerClicked() {
        view.scrollContentUp()
    }

    /**
     * Reads the unread count's current value when the item is built, so a later count change shows
     * only after the list is rebuilt; a count of 0 gives no badge.
     */
    private fun isBadgeEnabled(item: MenuItemWrapperStyle): Boolean {
        return item.actionType == ActionType.OpenInbox && item.elementId == INBOX_BUTTON
                && middleLayer.inboxMessagesManager.inboxMessagesStateFlow.value > 0
    }

    /**
     * Only Switch items can report true, and only for the listed ids. An unknown id or any other
     * action type gives false, so the view shows it as off.
     */
    private fun isMenuItemEnabled(item: MenuItemWrapperStyle): Boolean {
        return when {
            item.actionType == ActionType.Switch -> {
                return when (item.elementId) {
                    BIOMETRICS_ID_BUTTON, TOUCH_ID_BUTTON -> settings.areBiometricsEnabled
                    WIFI_ONLY_UPDATE -> settings.isWifiUpdateOnly
                    LOAD_BY_WIFI_BUTTON -> middleLayer.gameLayer.gameManagement.onWifiOnly()
                    SERVER_TIME_BUTTON -> settings.isServerTimeEnabled
                    GAME_SOUNDS_BUTTON -> settings.isSoundEnabled
                    TRACK_ACTIVITY_CONSENT -> settings.allowTrackingActivity
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Sets item.isEnabled before persisting so the in-memory item matches the new value. An id not
     * listed here, such as the game-management ids, changes only that in-memory flag.
     */
    override fun onItemChanged(item: SubmenuItem, isEnabled: Boolean) {
        val style = item.menuItemStyle
        item.isEnabled = isEnabled
        when (style.elementId) {
            WIFI_ONLY_UPDATE -> {
                middleLayer.analytics.sendEvent(Events.just(if (isEnabled) "update_over_WiFi_on" else "update_over_WiFi_off"))
                settings.isWifiUpdateOnly = isEnabled
            }
            LOAD_BY_WIFI_BUTTON -> middleLayer.gameLayer.gameManagement.setWifiOnly(isEnabled)
            SERVER_TIME_BUTTON -> settings.isServerTimeEnabled = isEnabled
            GAME_SOUNDS_BUTTON -> settings.isSoundEnabled = isEnabled
            TRACK_ACTIVITY_CONSENT -> {
                settings.setAllowTrackingActivity(isEnabled)
                middleLayer.analytics.setEnabled(isEnabled)
            }
            BIOMETRICS_ID_BUTTON, TOUCH_ID_BUTTON -> {
                // Read before setBiometricsEnabled, so it reflects the state before this toggle.
                // Login cookies are removed whichever way the switch moves, and the dialog shows
                // only when turning on from off.
                val isFirstTime = !middleLayer.biometricsLogin.areBiometricsEnabled()
                middleLayer.biometricsLogin.removeLoginCookies()
                if (isEnabled && isFirstTime) {
                    middleLayer.biometricsLogin.resetBiometricsSetUp(false)
                    view.showBiometricsEnabledDialog()
                }
                middleLayer.biometricsLogin.setBiometricsEnabled(isEnabled)
            }
        }
    }

    /**
     * An item counts as a switch if either its own action type or its nested action's type is
     * Switch. Only the five ids listed are flipped and refreshed, while any other switch returns
     * without navigating. Every non-switch item goes to the navigator, which must be non-null and
     * a MenuActionHandler.
     */
    override fun onItemClick(item: SubmenuItem) {
        val style = item.menuItemStyle
        if (style.actionType == ActionType.Switch || item.menuItemStyle.action?.actionType == ActionType.Switch) {
            when (style.id) {
                BIOMETRICS_ID_BUTTON, WIFI_ONLY_UPDATE, SERVER_TIME_BUTTON, GAME_SOUNDS_BUTTON, TOUCH_ID_BUTTON -> {
                    onItemChanged(item, !item.isEnabled)
                    view.updateItems()
                }
            }
            return
        }
        (navigator!! as MenuActionHandler).handleMenuAction(style)
    }

    /**
     * Runs on every resume, so each call starts a new collection in uiScope. The title appears
     * only when the style has a name and is localized first.
     */
    override fun onResume() {
        menuStyle.name?.let { view.showTitle(I18N.get(it)) }
        when (menuStyle.actionType) {
            ActionType.OpenMore -> {
                showMenuItems(middleLayer.repository.getMenuConfig().lobbyMenuStyle)
            }
            ActionType.OpenMenuMyAccount -> {
                showMenuItems(middleLayer.repository.getMenuConfig().myAccountMenuStyle)
            }
            else -> showChildStyleListItems()
        }
    }

    private fun showChildStyleListItems() {
        // Runs only when a child list exists. flowOn moves the filters and item building to IO,
        // while showItems runs in uiScope. The catch sits after onEach, so it also logs failures
        // from showItems.
        middleLayer.repository.getMenuConfig().getChildStyleList(menuStyle, parent)?.run {
            menuFilters.filterMenuItems(this)
                    .flatMapConcat { middleLayer.contentFilter.filter(it) }
                    .flatMapConcat { flowJust(it.map { style -> SubmenuItem(style, isMenuItemEnabled(style), middleLayer.userService.userState.isLoggedIn) }) }
                    .flowOn(Dispatchers.IO)
                    .onEach { view.showItems(it) }
                    .onCompletion { }
                    .catch { e ->
                        Logger.e(e)
                    }
                    .launchIn(uiScope)
        }
    }

    /**
     * A null style shows nothing. Both header entries are inserted at index 0, so content [A, B]
     * with both present becomes [loggedOut, login, A, B].
     */
    private fun showMenuItems(menuStyle: MenuStyle?) {
        if (menuStyle == null) return
        val menuItems = menuStyle.menuContent.orderedContent.toMutableList().apply {
            menuStyle.loginInfo?.let { add(0, it) }
            menuStyle.loggedOutInfo?.let { add(0, it) }
        }
        // The extra step drops iOS items and the more-apps button when its list is empty, calling
        // getMoreAppsList once per such button on IO. Unlike the child list, these items also get
        // a badge state.
        menuFilters.filterMenuItems(menuItems)
            .flatMapConcat { middleLayer.contentFilter.filter(it) }
            .flatMapConcat { menuStyles ->
                flow {
                    // Drop iOS-only items and the "more apps" button when there is nothing to show in it
                    emit(menuStyles.filter { style ->
                        style.os != MenuItemOs.ios
                                && (!style.isMenuItemMoreFromButton() || middleLayer.moreAppsModel.getMoreAppsList(view.getViewContext()).isNotEmpty())
                    })
                }
            }
            .filterNotNull()
            .flatMapConcat { flowJust(it.map { style -> SubmenuItem(style, isMenuItemEnabled(style), middleLayer.userService.userState.isLoggedIn, badgeEnabled = isBadgeEnabled(style)) }) }
            .flowOn(Dispatchers.IO)
            .onEach { view.showItems(it) }
            .onCompletion { }
            .catch { e ->
                Logger.e(e)
            }
            .launchIn(uiScope)
    }
}
