/*
 * Declares the roles for the bingo lobby screen: view, presenter and navigator. The presenter
 * combines the base bingo presenter with category selection, timer parent and game click
 * callbacks. The view adds one method that receives tabs and games together.
 */
package com.bralevo.unified.bingo

import com.bralevo.middle.bingolobby.BingoGameDomain
import com.bralevo.middle.bingolobby.BingoTabModel
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.navigation.VerticalsLoadingViewNavigator

interface BingoLobbyContract {

    interface View : BaseBingoView {
        /**
         * isInitial and initialCategoryIndex are nullable, so callers may leave them unset.
         */
        fun showBingoGamesInfo(
            categories: List<BingoTabModel>,
            games: List<BingoGameDomain>,
            isInitial: Boolean?,
            initialCategoryIndex: Int?
        )
    }

    interface Presenter : BaseBingoPresenter, CategorySelectListener, TimerParent,
        GameClickListener

    interface Navigator : ICommonNavigator, VerticalsLoadingViewNavigator {
        fun showDetails(game: BingoGameDomain, index: Long, sharedElement: android.view.View)
    }

    interface GameClickListener {
        fun onGameClick(game: BingoGameDomain, sharedElement: android.view.View)
        fun onPlayClick(game: BingoGameDomain)
    }
}
