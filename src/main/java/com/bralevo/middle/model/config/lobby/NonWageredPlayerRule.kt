package com.bralevo.middle.model.config.lobby

/**
 * Something shown only to players who have not wagered yet, when the flag is set.
 */
interface NonWageredPlayerRule {
    val showForNonWageredPlayerOnly: Boolean
}
