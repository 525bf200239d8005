/*
 * Rebinds a holder when the user service's state flow emits, mapping user states to visual states
 * off the main dispatcher and applying them through the same GameStateCollector used for game
 * changes.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class UserStateBinder(
    private val activity: PagerGameDetailsActivity,
    private val holder: PagerGameDetailsAdapter.GameViewHolder
) {

    suspend fun bind() {
        activity.middleLayer.userService.userStateFlow
            .userStateFlow2VisualGameStateFlow(activity, holder)
            .flowOn(Dispatchers.Default)
            .collect(GameStateCollector(holder))
    }
}
