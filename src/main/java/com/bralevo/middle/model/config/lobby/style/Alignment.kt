package com.bralevo.middle.model.config.lobby.style

/**
 * Text alignment of a style; the names are the config values.
 */
enum class Alignment {
    left,
    center,
    center_horizontal,
    right,
    center_bottom
}
