package com.bralevo.middle.model.config.lobby.style

/**
 * A single nullable size value.
 */
interface SizeStyle {
    var genericSize: Int?
}
