package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.menu.applyCommonStyle

internal suspend fun Configs.applyLobbyStyles() {
    // Wait for every lazy config parser job before applying the shared styles.
    ConfigJsonParser.joinLazyConfigParserJobs()

    // Lobby styles are applied only after every lazy parser job has joined, so the shared style it
    // reads is fully parsed.
    lobbyLayout.applySharedConfig(lobbyCommon.getConfigStyle("shared:shared_"))
    // With no lobby menu style nothing is applied, but when one exists the side navigation bar
    // style is required.
    menuConfig.lobbyMenuStyle?.let {
        it
            .applyCommonStyle(lobbyCommon.requireConfigStyle("menu_style:android_side_navigation_bar"))
    }
}
