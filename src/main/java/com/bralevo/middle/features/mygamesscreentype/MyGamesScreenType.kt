package com.bralevo.middle.features.mygamesscreentype

/**
 * The tab the "my games" screen opens with.
 */
enum class MyGamesScreenType {
    FAVORITES,
    READY_TO_PLAY
}
