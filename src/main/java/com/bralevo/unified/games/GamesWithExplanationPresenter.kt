/*
 * Collects a subclass-supplied flow of lobby games each time the screen resumes and passes each
 * list to the view. An empty list always shows the no-games view. A non-empty list is shown only
 * when its ids differ from those of the previous emission. Because onResume clears the kept ids
 * first, the first non-empty list after a resume always counts as changed.
 */
package com.bralevo.unified.games

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

abstract class GamesWithExplanationPresenter(
    view: GamesWithExplanationContract.View, navigator: GamesWithExplanationContract.Navigator?, middleLayer: MiddleLayer, source: String, uiScope: CoroutineScope
) : BasePresenterWithGameItem<GamesWithExplanationContract.View, GamesWithExplanationContract.Navigator>(view, navigator, middleLayer, source, uiScope), GamesWithExplanationContract.Presenter {
    private var gamesWasChanged = false
    override var isActive = false
    /**
     * Holds the ids from the previous emission and is replaced after every change check.
     */
    private var gamesListCopy: ArrayList<String> = ArrayList()
    private var sourceJob: Job? = null
    abstract fun getSource(): Flow<List<LobbyGameInfo>>

    fun showGames(games: List<LobbyGameInfo>) {
        if (games.isEmpty()) {
            view.showNoGamesView()
        } else if (gamesWasChanged) {
            view.showGames(games)
        }
    }

    override fun headerClicked() {
        view.scrollContentUp()
    }

    /**
     * Checks membership only, so order does not matter. While isActive is true, kept [a, b] and
     * new [b, a] gives false, but new [a, c] or any three games gives true. While isActive is
     * false it always returns true.
     */
    private fun isGamesWasChanged(games: List<LobbyGameInfo>): Boolean {
        var gamesWasChanged = !isActive
        if (gamesListCopy.size == games.size) {
            for (game in games) {
                if (!gamesListCopy.contains(game.id)) {
                    gamesWasChanged = true
                }
            }
        } else {
            gamesWasChanged = true
        }
        gamesListCopy.clear()
        gamesListCopy.addAll(games.map { game: LobbyGameInfo -> game.id })
        return gamesWasChanged
    }

    override fun onResume() {
        refreshChangeGameWasChangedState()
        // The collector of the previous resume is replaced, so collectors do not pile up.
        sourceJob?.cancel()
        // The source runs on the IO dispatcher, while the change check and the view calls run in
        // uiScope.
        sourceJob = getSource()
            .flowOn(Dispatchers.IO)
            .onEach { games: List<LobbyGameInfo> ->
                gamesWasChanged = isGamesWasChanged(games)
                showGames(games)
            }
            .onCompletion { cause: Throwable? -> }
            // Errors from the source show the empty view
            .catch { view.showNoGamesView() }
            .launchIn(uiScope)
    }

    fun refreshChangeGameWasChangedState() {
        gamesWasChanged = false
        gamesListCopy.clear()
    }
}
