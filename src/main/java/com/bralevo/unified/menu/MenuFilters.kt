/*
 * Narrows a menu item list to the items that should be shown, based on build type, licensee
 * settings, game content and biometrics availability. filterMenuItems returns a cold flow that,
 * when collected, runs five passes in a fixed order and emits one list. Each pass builds a new
 * list and keeps the input order, and the caller's collection is never changed. The Play Store
 * pass is a suspend function, which is why the filtering runs inside the flow builder.
 */
package com.bralevo.unified.menu

import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.features.chat.ChatType
import com.bralevo.middle.model.menu.MenuItemOs
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.menu.ActionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MenuFilters(val middleLayer: MiddleLayer) {

    /**
     * Nothing runs until the flow is collected. Each collection rechecks the current settings and
     * emits exactly one list.
     */
    fun filterMenuItems(menuItems: Collection<MenuItemWrapperStyle>): Flow<List<MenuItemWrapperStyle>> = flow {
        emit(
            menuItems
                .withPlayStoreVisibility()
                .withChatVisibility()
                .withGameManagementVisibility()
                .withIosVisibility()
                .withInboxVisibility()
        )
    }

    /**
     * On Google Play builds, external-apps and more-apps items stay only if a cached
     * MORE_APPS_PLAY url exists. TextUtils.isEmpty treats both null and "" as missing. On other
     * builds every item passes.
     */
    private suspend fun Collection<MenuItemWrapperStyle>.withPlayStoreVisibility(): List<MenuItemWrapperStyle> {
        val menuItems = mutableListOf<MenuItemWrapperStyle>()
        for (menuItem in this) {
            if (middleLayer.lobby.isGooglePlayBuild
                && (menuItem.actionType == ActionType.OpenExternalAppsScreen || menuItem.actionType == ActionType.OpenMoreApps)
            ) {
                val url = middleLayer.getUrls.getUrlFromCache(UrlType.MORE_APPS_PLAY.id)
                if (!TextUtils.isEmpty(url)) {
                    menuItems.add(menuItem)
                }

            } else {
                menuItems.add(menuItem)
            }
        }
        return menuItems
    }

    private fun Collection<MenuItemWrapperStyle>.withChatVisibility(): List<MenuItemWrapperStyle> {
        val menuItems = mutableListOf<MenuItemWrapperStyle>()
        for (menuItem in this) {
            // When chat type is NONE, only OpenChat items are dropped. Every other chat type keeps
            // all items.
            when (middleLayer.repository.configs.licenseeSettings.chat.type) {
                ChatType.NONE -> if (!isChatEnabled(menuItem)) {
                    menuItems.add(menuItem)
                }

                ChatType.BRALEVO,
                ChatType.EXTERNAL,
                ChatType.LIVE_AGENT -> menuItems.add(menuItem)
            }
        }

        return menuItems
    }

    private fun Collection<MenuItemWrapperStyle>.withGameManagementVisibility(): List<MenuItemWrapperStyle> {
        val menuItems = mutableListOf<MenuItemWrapperStyle>()
        for (menuItem in this) {
            // Visibility depends on elementId. For example, game_management_auto_button stays only
            // when automatic management is enabled and downloadable content exists; if either is
            // false it is dropped. Unlisted ids are always kept.
            val isItemVisible = when (menuItem.elementId) {
                "server_time_button" -> middleLayer.repository.configs.licenseeSettings.statusBar.isServerTimeEnabled
                "game_management_button",
                "wifi_only_button",
                "game_management_manual_button" -> middleLayer.gamesRepository.hasDownloadableContent()
                "game_management_auto_button" -> {
                    middleLayer.repository.configs.licenseeSettings.isAutomaticGameManagementEnabled
                        && middleLayer.gamesRepository.hasDownloadableContent()
                }
                "fingerprint_id_button",
                "touch_id_button" -> middleLayer.biometricsLogin.isBiometricsToggleSettingAllowed()
                else -> true
            }
            if (isItemVisible) {
                menuItems.add(menuItem)
            }
        }

        return menuItems
    }

    private fun Collection<MenuItemWrapperStyle>.withInboxVisibility(): List<MenuItemWrapperStyle> {
        val menuItems = mutableListOf<MenuItemWrapperStyle>()
        // OpenInbox items are dropped when the inbox is disabled. return@forEach skips only the
        // current item, like continue.
        this@withInboxVisibility.forEach { menuItem ->
            if (menuItem.actionType == ActionType.OpenInbox &&
                !middleLayer.repository.configs.licenseeSettings.inboxEnabled) {
                return@forEach
            }
            menuItems.add(menuItem)
        }

        return menuItems
    }

    private fun isChatEnabled(menuItem: MenuItemWrapperStyle): Boolean {
        return menuItem.actionType == ActionType.OpenChat
    }

    /**
     * Removes ios-only items, the same rule DrawerLobbyMenu applies while building.
     */
    private fun Collection<MenuItemWrapperStyle>.withIosVisibility() =
        filter { it.os != MenuItemOs.ios }
}
