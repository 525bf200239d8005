package com.bralevo.gameplatform

/**
 * How a game runs: for real money, for fun, or for fun while the player is in real mode.
 */
enum class GameLaunchMode {
    REAL_MODE,
    FUN_MODE,
    FUN_IN_REAL_MODE
}
