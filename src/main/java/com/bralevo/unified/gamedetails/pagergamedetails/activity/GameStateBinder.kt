/*
 * Rebinds a holder whenever the game layer's state flow emits: GameStateMapFlow turns events into
 * visual states on Dispatchers.Default, and GameStateCollector applies them in the caller's
 * context.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class GameStateBinder(
    private val activity: PagerGameDetailsActivity,
    private val holder: PagerGameDetailsAdapter.GameViewHolder
) {

    suspend fun bind() {
        GameStateMapFlow(activity.middleLayer.gameLayer.gameStateFlow, activity, holder)
            .flowOn(Dispatchers.Default)
            .collect(GameStateCollector(holder))
    }
}
