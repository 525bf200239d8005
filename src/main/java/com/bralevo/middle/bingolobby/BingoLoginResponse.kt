/*
 * Holds whether the bingo login left the user logged on.
 */
package com.bralevo.middle.bingolobby

data class BingoLoginResponse(
    val loggedOn: Boolean
)
