/*
 * Drives a game category screen: on resume it collects the user state flow on the UI scope and, on
 * the first state and each login change, reloads the category's lobby games, redraws them if they
 * differ from the cached list, sets the header title and flips search visibility. A missing
 * category queues the screen to close.
 */
package com.bralevo.unified.category

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.Category
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.utils.Logger
import com.bralevo.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class CategoryPresenter(view: CategoryContract.View,
                        navigator: CategoryContract.Navigator?,
                        middleLayer: MiddleLayer,
                        val categoryId: String,
                        var games: List<LobbyGameInfo>?,
                        uiScope: CoroutineScope) : BasePresenterWithGameItem<CategoryContract.View, CategoryContract.Navigator>
    (view, navigator, middleLayer, "Game Category", uiScope), CategoryContract.Presenter {
    private val userService: UserService = middleLayer.userService

    /**
     * Last state acted on; null until the first emission, which marks the first content load as
     * forced.
     */
    private var mUserState: UserState? = null



    override fun headerClicked() {
        view.scrollContentUp()
    }

    override fun onResume() {
        userService
            .userStateFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // React only to the first state and to login/logout changes
                if (mUserState == null || mUserState!!.isLoggedIn != it.isLoggedIn) {
                    // Runs before mUserState is stored, so forceUpdate is true only for the first
                    // emission; a later login change passes false and redraws only if the game
                    // list changed.
                    updateCategoryContent(mUserState == null)
                    handleUserStateChange()
                    mUserState = it
                }
            }
            .onCompletion {

            }
            .catch { e ->
                Logger.e(LOG_TAG, "Something went wrong while observing user state: " + e.message)
            }
            .launchIn(uiScope)
    }

    private fun updateCategoryContent(forceUpdate: Boolean) {
        val category = middleLayer.gameLayer.getCategory(categoryId)
        if (category == null) {
            navigator!!.enqueueClosingCurrentScreen()
            return
        }
        val games: List<LobbyGameInfo> = getGames(category)
        // Compares element-wise with the list from the constructor or the last redraw; a forced
        // first pass shows the games even when they match.
        if (!Utils.haveSameElements(games, this.games) || forceUpdate) {
            view.showGames(games)
            this.games = games
        }
        view.setHeaderTitle(category!!.name)
    }

    private fun getGames(category: Category): List<LobbyGameInfo> {
        return middleLayer.gameLayer.getLobbyGames(category)
    }

    private fun handleUserStateChange() {
        // Flips whatever the header shows now, so the result depends on how many times this has
        // run.
        if (view.isSearchShownInHeader()) {
            view.hideSearch()
        } else {
            view.showSearch()
        }
    }

    companion object {
        const val LOG_TAG = "CategoryPresenter"
    }

}
