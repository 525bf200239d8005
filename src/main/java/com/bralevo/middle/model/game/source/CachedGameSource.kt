package com.bralevo.middle.model.game.source

import com.bralevo.unified.commons.model.GameInfo

/**
 * Кэшированный источник игры
 */
data class CachedGameSource(
    val gameTechnology: GameInfo.GameTechnology,
    val useDistributedSource: Boolean
)
