package com.bralevo.middle.model.config

/**
 * Returns the lobby logo URL from the config data as the icon; null when unset.
 */
class LobbyLogoIconGetAction : InstallerMappings.IconGetAction {
    override fun getIcon(installerConfig: InstallerConfig): String? {
        return installerConfig.data.lobbyLogoURL
    }
}
