package com.bralevo.middle.model.config.lobby.style

/**
 * Adds per-state images and font colours to text styling, plus hiding.
 */
interface ButtonStyle : TextStyle, Hidable {
    var buttonImageSelected: String?

    var buttonImagePressed: String?

    /**
     * Read-only in this interface; no setter is declared.
     */
    val buttonImageDisabled: String?

    var buttonFontColorHighlighted: String?

    var buttonFontColorDisabled: String?

    var buttonImageActivated: String?
}
