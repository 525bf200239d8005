package com.bralevo.middle.model.config.lobby.style

/**
 * Separate images for each orientation; either may be null.
 */
interface BackgroundImageStyle {
    var backgroundImageLandscape: String?

    var backgroundImagePortrait: String?
}
