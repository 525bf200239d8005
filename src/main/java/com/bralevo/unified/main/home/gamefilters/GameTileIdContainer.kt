package com.bralevo.unified.main.home.gamefilters

/**
 * Holds the id of the game tile style the home games sections use.
 */
interface GameTileIdContainer {
    fun getGameTileId(): String?
}
