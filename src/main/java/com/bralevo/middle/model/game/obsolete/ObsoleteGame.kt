/*
 * Pairs a game id with its parsed technology as one obsolete-games cache entry.
 */
package com.bralevo.middle.model.game.obsolete

import com.bralevo.unified.commons.model.GameInfo
import java.util.Locale

/**
 * Элемент кэша "устаревших игр"
 */
data class ObsoleteGame(val gameId: String, val gameTechnology: GameInfo.GameTechnology) {

    /**
     * Uppercases with Locale.ROOT before valueOf, so an unknown name throws
     * IllegalArgumentException.
     */
    constructor(gameInfo: GameInfo) : this(gameInfo.id, GameInfo.GameTechnology.valueOf(gameInfo.gameTechnology.uppercase(Locale.ROOT)))

}
