/*
 * Bridges a flow of VisualGameState into one view holder, handing each emitted value to its
 * bindUpdateUIGameState.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * Задача для обновления состояния игры
 */
class GameStateCollector(
    private val holder: PagerGameDetailsAdapter.GameViewHolder
) : FlowCollector<VisualGameState> {

    override suspend fun emit(
        value: VisualGameState
    ) {
        holder.bindUpdateUIGameState(value)
    }
}
