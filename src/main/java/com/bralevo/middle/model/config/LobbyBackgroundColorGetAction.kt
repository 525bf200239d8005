package com.bralevo.middle.model.config

/**
 * Reads the lobby background color straight from the config data; null when unset.
 */
class LobbyBackgroundColorGetAction : InstallerMappings.ColorGetAction {
    override fun getColor(installerConfig: InstallerConfig): String? {
        return installerConfig.data.lobbyBackGroundColor
    }
}
