package com.bralevo.middle.model.config.lobby.style

/**
 * Chip styling adds a highlight border and a colour for the selected label.
 */
interface ChipStyle : ButtonStyle {
    var borderHighlightColor: String?

    var labelColorSelected: String?
}
