/*
 * Declares the game list screen contract: the view shows games, an empty state or scrolls up, the
 * presenter adds a mutable active flag, and the navigator returns to main.
 */
package com.bralevo.unified.games

import android.os.Bundle
import com.bralevo.unified.common.GoToMainNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

interface GamesWithExplanationContract {

    interface View : IView {
        fun showGames(games: List<LobbyGameInfo>)
        fun scrollContentUp()
        fun showNoGamesView()
    }

    interface Presenter : PresenterWithGameItem {
        var isActive: Boolean
    }

    interface Navigator : GoToMainNavigator

}
