/*
 * Adds a game to favorites or removes it through the game layer, then notifies that this game id
 * was updated.
 */
package com.bralevo.unified.gamedetails.pagergamedetails.activity

import com.bralevo.unified.commons.model.LobbyGameInfo

internal suspend fun PagerGameDetailsActivity.onFavoriteGameIconClicked(
    isFavorite: Boolean,
    gameInfo: LobbyGameInfo
) {
    middleLayer.gameLayer.run {
        if (isFavorite) addFavorite(gameInfo) else removeFavorite(gameInfo)
        gameUpdatedByIdNotify(gameInfo.id)
    }
}
