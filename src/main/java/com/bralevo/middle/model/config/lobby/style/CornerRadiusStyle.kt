package com.bralevo.middle.model.config.lobby.style

/**
 * Radius is nullable; null means no radius is set.
 */
interface CornerRadiusStyle {
    var cornerRadius: Int?
}
