package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Преобразует состояние пользователя в визуальное состояние игры
 */
class GameStateMapFlow(
    private val upstream: Flow<UserState>,
    private val activity: PagerGameDetailsActivity,
    private val holder: PagerGameDetailsAdapter.GameViewHolder
) : Flow<VisualGameState?> {
    override suspend fun collect(collector: FlowCollector<VisualGameState?>) {
        // Each user state emission recomputes the game state from the current game layer, so
        // results follow login changes.
        upstream.collect {
            val gameState = it.run {
                activity.updateVisualGameState(
                    isLoggedIn,
                    activity.middleLayer.gameLayer.getGameState(holder.mGameInfo),
                    holder.mGameInfo
                )
            }

            // Emits one visual state, possibly null, per upstream user state, in the same order.
            collector.emit(gameState)
        }
    }
}
