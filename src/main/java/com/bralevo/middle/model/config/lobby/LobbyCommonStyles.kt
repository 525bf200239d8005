package com.bralevo.middle.model.config.lobby

import com.bralevo.middle.model.config.lobby.style.Style

/**
 * The styles shared by all screens ("Lobby_Common"), by style name.
 */
class LobbyCommonStyles(private val styles: Map<String, Style>) : Map<String, Style> by styles {

    fun getConfigStyle(key: String): Style? = styles[key]

    val sharedStyle: Style? get() = styles["shared:shared_"]

    /**
     * Marks a string that names one of these styles (a screen's config type).
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConfigType

    fun requireConfigStyle(key: String): Style =
        styles[key] ?: throw NoSuchElementException("No style '$key' in the common styles.")
}
