package com.bralevo.unified.menu

import com.bralevo.middle.model.menu.MenuItemWrapperStyle

// The navigation menu item lookups of MenuExtensionsKt, in the extension form the Kotlin callers use.

fun LobbyMenu?.getOnlineXClubItem(): MenuItemWrapperStyle? = MenuExtensionsKt.getOnlineXClubItem(this)

fun LobbyMenu?.getMainScreenDefaultItem(): MenuItemWrapperStyle? = MenuExtensionsKt.getMainScreenDefaultItem(this)

fun LobbyMenu?.getHomeMenuItem(): MenuItemWrapperStyle? = MenuExtensionsKt.getHomeMenuItem(this)

fun LobbyMenu?.getGameManagementItem(): MenuItemWrapperStyle? = MenuExtensionsKt.getGameManagementItem(this)

fun LobbyMenu?.getPromotionsItem(): MenuItemWrapperStyle? = MenuExtensionsKt.getPromotionsItem(this)

fun LobbyMenu?.getMyGamesMenuItem(): MenuItemWrapperStyle? = MenuExtensionsKt.getMyGamesMenuItem(this)

fun LobbyMenu?.getBingoMenuItem(): MenuItemWrapperStyle? = MenuExtensionsKt.getBingoMenuItem(this)
