package com.bralevo.middle.model.config.lobby.style

/**
 * Colour is nullable; null means no colour is set.
 */
interface BackgroundColorStyle {
    var backgroundColor: String?
}
