/*
 * Wraps an optional BingoGame element, which stays null when absent.
 */
package com.bralevo.middle.bingolobby

import org.simpleframework.xml.Element

data class State(
        @field:Element(required = false, name = "BingoGame")
        var bingoGame: BingoGame? = null
)
