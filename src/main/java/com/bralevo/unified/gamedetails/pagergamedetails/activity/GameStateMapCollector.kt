/*
 * Maps game state change events to a visual state for one holder's game, letting the activity
 * combine login status with the game layer's state for that game.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.game.StateChangedEvent

import kotlinx.coroutines.flow.FlowCollector

class GameStateMapCollector(
    private val collector: FlowCollector<VisualGameState>,
    private val activity: PagerGameDetailsActivity,
    private val holder: PagerGameDetailsAdapter.GameViewHolder
) : FlowCollector<StateChangedEvent> {

    // The event itself is not inspected; the holder's state is recomputed on every change.
    override suspend fun emit(
        value: StateChangedEvent
    ) {
        // Both inputs are read at the moment of each event, so the emitted state reflects current
        // login and game values.
        val isLoggedIn = activity.middleLayer.userService.userState.isLoggedIn
        val state = activity.middleLayer.gameLayer.getGameState(holder.mGameInfo)
        val visualGameState = activity.updateVisualGameState(isLoggedIn, state, holder.mGameInfo)
        collector.emit(visualGameState)
    }
}
