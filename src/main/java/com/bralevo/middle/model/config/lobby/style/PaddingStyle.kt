package com.bralevo.middle.model.config.lobby.style

/**
 * Padding uses start and end rather than left and right; each value is nullable.
 */
interface PaddingStyle {
    var paddingStart: Int?

    var paddingEnd: Int?

    var paddingBottom: Int?

    var paddingTop: Int?
}
