package com.bralevo.middle.model.config.lobby.style

/**
 * Each margin is nullable, so unset and zero can be told apart.
 */
interface MarginsStyle {
    var marginLeft: Int?

    var marginRight: Int?

    var marginBottom: Int?

    var marginTop: Int?
}
