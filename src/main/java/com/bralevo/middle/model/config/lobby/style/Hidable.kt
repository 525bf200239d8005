package com.bralevo.middle.model.config.lobby.style

/**
 * Hidden flag shared by hidable styles.
 */
interface Hidable {
    var isHidden: Boolean
}
