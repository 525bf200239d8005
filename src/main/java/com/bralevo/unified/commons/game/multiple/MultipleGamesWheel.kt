package com.bralevo.unified.commons.game.multiple

import android.view.View
import com.bralevo.unified.commons.model.LobbyGameInfo

/**
 * The wheel of games the multi-game screen switches between.
 */
interface MultipleGamesWheel {
    fun open()

    fun close()

    fun setGames(games: List<LobbyGameInfo>)

    fun setOnGameClickListener(listener: OnGameClickListener)

    fun setVisible(isVisible: Boolean)

    fun getView(): View

    interface OnGameClickListener {
        fun onGameClicked(gameInfo: LobbyGameInfo)
    }
}
