package com.bralevo.middle.model.config.lobby

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.applyStyle

/**
 * The lobby screen styles ("Lobby_Layout"), by style name.
 */
class LobbyStyles(private val styles: Map<String, Style>) : Map<String, Style> by styles {

    fun getConfigStyle(key: String): Style? = styles[key]

    fun requireConfigStyle(key: String): Style =
        styles[key] ?: throw NoSuchElementException("No style '$key' in the lobby styles.")

    /**
     * Gives every style the keys of the shared style that it does not set itself.
     */
    fun applySharedConfig(sharedStyle: Style?) {
        sharedStyle ?: return
        styles.values.forEach { it.applyStyle(sharedStyle) }
    }
}
