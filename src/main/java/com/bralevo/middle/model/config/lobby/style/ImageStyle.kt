package com.bralevo.middle.model.config.lobby.style

/**
 * Separate image URLs for the land variant, each with its own pressed and activated state; every
 * one may be null.
 */
interface ImageStyle : BackgroundColorStyle, Hidable {
    var imageUrl: String?

    var imageUrlActivated: String?

    var imageUrlPressed: String?

    var imageUrlLand: String?

    var imageUrlLandPressed: String?

    var imageUrlLandActivated: String?
}
