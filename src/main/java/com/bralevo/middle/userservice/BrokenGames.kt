/*
 * Holds a list of broken game entries and a force flag.
 */
package com.bralevo.middle.userservice

data class BrokenGames(
    val games: List<String>,
    val isForce: Boolean
): BrokenGamesInfo()
