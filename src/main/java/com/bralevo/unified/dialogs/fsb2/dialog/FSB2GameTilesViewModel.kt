/*
 * Pages the lobby games whose ids are in freeSpinGameIdList into a shared flow, six at a time.
 * Construction computes the matched list and emits the first page. loadMoreGames then advances
 * loadIndex page by page, and loadInitializedGames re-emits every game loaded so far.
 */
package com.bralevo.unified.dialogs.fsb2.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralevo.middle.IMiddleLayer
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.ContentManaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FSB2GameTilesViewModel(
    middleLayer: IMiddleLayer,
    private val freeSpinGameIdList: List<String>
) : ViewModel() {

    companion object {
        // Number of games emitted per page
        const val LOAD_FACTOR = 6
    }

    val matchedGameList: List<LobbyGameInfo> by lazy {
        val filteredGames = ContentManaging.getFilteredGames(middleLayer)
        filteredGames.filter { game -> freeSpinGameIdList.contains(game.id) }
    }

    /**
     * Read at construction, so the lazy filter runs here.
     */
    val matchedGamesCount = matchedGameList.size

    /**
     * With no replay, pages emitted before any collector subscribes are lost, which
     * loadInitializedGames covers.
     */
    private val _gamesFlow: MutableSharedFlow<List<LobbyGameInfo>> = MutableSharedFlow()
    val gamesFlow: SharedFlow<List<LobbyGameInfo>> = _gamesFlow.asSharedFlow()

    private var loadIndex: Int = 0

    /**
     * Already false when no games match.
     */
    val canLoadMoreGames get() = loadIndex < matchedGameList.size

    init {
        loadMoreGames()
    }

    fun loadInitializedGames(): Job {
        return viewModelScope.launch {
            _gamesFlow.emit(matchedGameList.subList(0, loadIndex))
        }
    }

    fun loadMoreGames() {
        // With 14 matches, successive calls emit 0–6, 6–12, then 12–14.
        val toIndex = minOf(matchedGameList.size, loadIndex + LOAD_FACTOR )
        val fromIndex = loadIndex
        viewModelScope.launch {
            loadIndex = toIndex
            _gamesFlow.emit(matchedGameList.subList(fromIndex, toIndex))
        }
    }

}
