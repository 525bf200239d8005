package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.unified.commons.model.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Преобразует состояние пользователя в визуальное состояние игры
 */
fun Flow<UserState>.userStateFlow2VisualGameStateFlow(
    activity: PagerGameDetailsActivity,
    holder: PagerGameDetailsAdapter.GameViewHolder
): Flow<VisualGameState> = map {
    // Each user state emission recomputes the game state from the current game layer, so
    // results follow login changes.
    activity.updateVisualGameState(
        it.isLoggedIn,
        activity.middleLayer.gameLayer.getGameState(holder.mGameInfo),
        holder.mGameInfo
    )
}
