package com.bralevo.unified.category

import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.ui.IView

/**
 * The contract of the screen that shows the games of one category.
 */
interface CategoryContract {

    interface View : IView {
        fun showGames(games: List<LobbyGameInfo>)

        fun setHeaderTitle(title: String?)

        fun scrollContentUp()

        fun isSearchShownInHeader(): Boolean

        fun showSearch()

        fun hideSearch()

        fun searchButtonClicked()
    }

    interface Presenter : PresenterWithGameItem

    interface Navigator : ICommonNavigator
}
