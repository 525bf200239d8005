package com.bralevo.middle.model.config.lobby.style

/**
 * Switch colours; the unselected background colour is read-only here.
 */
interface SwitchStyle {
    var switchBackgroundColor: String?

    var switchColor: String?

    var switchColorTint: String?

    val switchBackgroundUnselectedColor: String?
}
