package com.bralevo.middle.configmanager

import com.bralevo.middle.model.config.Configs
import com.bralevo.middle.model.menu.applyCommonStyle
import kotlinx.coroutines.joinAll

internal suspend fun Configs.applyLobbyStyles() {
    // Wait for every lazy config parser job before applying the shared styles: a nested style's job is added while
    // its parent's job runs, after the queue's iterator may have passed its end, so join again until none is left.
    while (ConfigJsonParser.lazyConfigParserJobs.any { !it.isCompleted }) ConfigJsonParser.lazyConfigParserJobs.joinAll()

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
