package com.bralevo.middle.model.config

/**
 * How a value of the lobby is read from an installer's config.json ([InstallerConfig]) when the
 * app was installed through an installer: an icon URL or a colour. A null result keeps the
 * lobby's own value.
 */
object InstallerMappings {

    fun interface IconGetAction {
        fun getIcon(installerConfig: InstallerConfig): String?
    }

    fun interface ColorGetAction {
        fun getColor(installerConfig: InstallerConfig): String?
    }
}
