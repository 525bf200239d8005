/*
 * Groups the interfaces that connect the search screen. The view reports and clears the query,
 * toggles the clear button and shows either suggestion lists or results. The presenter receives
 * text changes, clicks and delete-recently requests, and the navigator builds on the common
 * navigator. The presenter implements both delete-recently callback types, so one object can serve
 * both the game tiles and the clear-all header.
 */
package com.bralevo.unified.inappsearch

import android.os.Bundle
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.ui.IView

class SearchContract {

    interface View : IView {

        fun clearQuery()
        fun getCurrentQuery(): String?

        fun showClearButton()
        fun hideClearButton()

        fun scrollContentUp()

        /**
         * Recently used games and trending games are passed as two separate lists.
         */
        fun showSuggestions(recently: List<LobbyGameInfo>, trending: List<LobbyGameInfo>)
        fun showSearchResults(results: List<LobbyGameInfo>)
    }

    interface Presenter : PresenterWithGameItem,
        IGameItemView.DeleteRecentlyCallback,
        DeleteRecentlyListener {

        fun onClearButtonClicked()
        fun onQueryTextChange(query: String?)
        fun onSearchItemClicked(gameInfo: LobbyGameInfo)
        fun onSearchIconGameInfoClicked(gameInfo: LobbyGameInfo)
    }

    interface Navigator : ICommonNavigator {

        /**
         * These common navigation actions default to doing nothing, so a search navigator only
         * needs to implement the rest of ICommonNavigator.
         */
        override fun launchApp(needsUpdate: Boolean) = Unit

        override fun processDeepLink(needsToLogout: Boolean) = Unit

        override fun showAutoLogin(
            ticket: String?,
            event: String?,
            params: String?,
            gameCode: String?,
            extras: Bundle?
        ) = Unit


        override fun navigateToForceUpdateScreen() = Unit

        override fun showSearch() = Unit

        override fun goToBingoScreen() = Unit
    }

    interface DeleteRecentlyListener {
        fun onDeleteAllRecently()
    }
}
