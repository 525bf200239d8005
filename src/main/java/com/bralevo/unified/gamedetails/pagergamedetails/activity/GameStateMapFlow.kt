/*
 * A cold flow that turns StateChangedEvent values into VisualGameState for one view holder;
 * nothing runs until collect is called.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.game.StateChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Преобразует события состояния игр в визуальное состояние игры
 */
class GameStateMapFlow(
    private val upstream: Flow<StateChangedEvent>,
    private val activity: PagerGameDetailsActivity,
    private val holder: PagerGameDetailsAdapter.GameViewHolder
) : Flow<VisualGameState> {

    override suspend fun collect(collector: FlowCollector<VisualGameState>) {
        // Each collect subscribes to upstream anew, wrapping the downstream collector together
        // with the activity and holder.
        upstream.collect(GameStateMapCollector(collector, activity, holder))
    }
}
