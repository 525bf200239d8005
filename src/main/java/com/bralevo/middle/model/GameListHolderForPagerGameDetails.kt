/*
 * Keeps the games shown in a game-details pager and the position to open at. Both setters only
 * take effect while the list is empty, so clearData must run before a new selection can be loaded.
 */
package com.bralevo.middle.model

import com.bralevo.unified.commons.model.LobbyGameInfo

class GameListHolderForPagerGameDetails {

    var list = listOf<LobbyGameInfo>()
        private set
    var initItemPosition = -1
        private set
    var gameId = ""
        private set

    fun clearData() {
        list = emptyList()
        initItemPosition = -1
    }

    fun setGameInfo(lobbyGameInfo: LobbyGameInfo) {
        if (list.isEmpty()) {
            list = listOf(lobbyGameInfo)
            initItemPosition = 0
            gameId = lobbyGameInfo.id
        }
    }

    /**
     * A single slider keeps only the matching game at position 0, and first throws when no id
     * matches; otherwise the full list is kept and the position is -1 if gameId is absent.
     */
    fun setGameInfoList(gameList: List<LobbyGameInfo>, isSingleSlider: Boolean, gameId: String) {
        if (list.isEmpty()) {
            list =
                if (isSingleSlider) {
                    listOf(gameList.first { it.id == gameId })
                } else {
                    gameList
                }
            initItemPosition =
                if (isSingleSlider) {
                    0
                } else {
                    gameList.indexOfFirst { it.id == gameId }
                }
            this.gameId = gameId
        }
    }

    fun getGameInfoList(): List<LobbyGameInfo> {
        return list
    }
}
