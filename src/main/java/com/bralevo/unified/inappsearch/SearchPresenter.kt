/*
 * Runs the in-app game search screen: an empty query shows suggestions, and any other text filters
 * games and shows the matches. Each query change first calls cancelChildren on uiScope, then
 * starts new work in that scope. Deleting history entries and loading suggestions run in uiScope
 * through launchCatching, and each deletion reloads the suggestions afterwards. Choosing a result
 * saves it to search history before the base class handles the click.
 */
package com.bralevo.unified.inappsearch

import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.recentlyplayed.RecentlyPlayed
import com.bralevo.middle.search.Search
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.inappsearch.SearchContract.Navigator
import com.bralevo.unified.inappsearch.SearchContract.Presenter
import com.bralevo.unified.inappsearch.SearchContract.View
import com.bralevo.unified.utils.coroutines.asyncIO
import com.bralevo.unified.utils.coroutines.cancelChildren
import com.bralevo.unified.utils.coroutines.execute
import com.bralevo.unified.utils.coroutines.launchCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SearchPresenter(
        view: View, navigator: Navigator, middleLayer: MiddleLayer, uiScope: CoroutineScope
)
    : BasePresenterWithGameItem<View, Navigator>(view, navigator, middleLayer, "search", uiScope), Presenter {

    @JvmField
    val search: Search = middleLayer.gameLayer.search
    @JvmField
    val recentlyPlayed: RecentlyPlayed = middleLayer.gameLayer.recentlyPlayed

    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun onClearButtonClicked() {
        view.clearQuery()
    }

    override fun onDeleteAllRecently() {
        uiScope.launchCatching {
            search.deleteAll()
            // Runs in the same coroutine as the delete, so the suggestions are loaded only after
            // the deletion has finished.
            showSuggestions()
        }
    }


    override fun onDeleteRecentlyClick(gameInfo: LobbyGameInfo) {
        uiScope.launchCatching {
            search.delete(gameInfo.id)
            showSuggestions()
        }
    }

    override fun onQueryTextChange(query: String?) {
        if (TextUtils.isEmpty(query)) {
            // Called before the suggestions load, so that work still pending for an earlier query
            // is not left running.
            uiScope.cancelChildren()
            view.hideClearButton()
            showSuggestions()
        } else {
            uiScope.cancelChildren()
            // Filtering runs on the IO dispatcher, results are shown on the UI scope
            uiScope.execute({ search.filterGames(query)!! }, context = Dispatchers.IO + Job()) {
                view.showSearchResults(it)
            }

            view.showClearButton()
        }
    }

    override fun onSearchIconGameInfoClicked(gameRecord: LobbyGameInfo) {
        // The game is saved to history before the base click handler runs.
        search.saveToSearchHistory(gameRecord)
        onIconGameInfoClicked(gameRecord, null)
    }

    override fun onSearchItemClicked(gameRecord: LobbyGameInfo) {
        search.saveToSearchHistory(gameRecord)
        gameItemClicked(gameRecord)
    }

    fun showSuggestions() {
        uiScope.launchCatching {
            // Both loads start before either is awaited, so they run at the same time.
            val recentlyPlayed = asyncIO {
                this@SearchPresenter.recentlyPlayed.getAllRecentlyPlayed()
            }

            val history = asyncIO {
                search.getSearchHistory()
            }

            // With 12 recently played games, sorting by lastPlayedDate and taking the limit keeps
            // the 9 newest.
            val recentlyPlayedGames = recentlyPlayed.await()
                    .sortedByDescending { it.lastPlayedDate }
                    .take(DEFAULT_RECENTLY_PLAYED_LIMIT)
            view.showSuggestions(history.await()!!, recentlyPlayedGames)
        }
    }

    companion object {
        /**
         * The largest number of recently played games shown among the suggestions.
         */
        const val DEFAULT_RECENTLY_PLAYED_LIMIT = 9
    }
}
