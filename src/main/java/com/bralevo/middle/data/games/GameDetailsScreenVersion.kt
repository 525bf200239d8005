package com.bralevo.middle.data.games

/**
 * The game details screen layout; [value] is the config name.
 */
enum class GameDetailsScreenVersion(val value: String) {
    ONE("1"),
    TWO("2")
}
