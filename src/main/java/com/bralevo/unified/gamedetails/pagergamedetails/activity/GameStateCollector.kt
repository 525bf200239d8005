package com.bralevo.unified.gamedetails.pagergamedetails.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Задача для обновления состояния игры
 */
class GameStateCollector(private val holder: PagerGameDetailsAdapter.GameViewHolder) :
    FlowCollector<VisualGameState?> {
    override suspend fun emit(value: VisualGameState?) {
        // Null is passed through to the holder unchanged rather than filtered out.
        holder.bindUpdateUIGameState(value)
    }
}
