/*
 * Shows the games of one section and keeps a mutable copy of that section's data, which is rebuilt
 * whenever the recently played cache signals a change. onCreate subscribes to that signal, and
 * onStart, sort changes and each rebuild all call showData. showData orders or filters the games
 * on the IO dispatcher and passes the result to the view. Sort state is read from settings by the
 * section id and falls back to a default OptionState when no section data is set.
 */
package com.bralevo.unified.main.gamelist.sectiondetails

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.settings.OptionState
import com.bralevo.unified.common.BasePresenterWithGameItem
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSectionData
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Presenter for showing games of a game section
 */
class GameSectionDetailsPresenter(
    gamesView: GameSectionDetailsContract.View,
    navigator: GameSectionDetailsContract.Navigator?,
    middleLayer: MiddleLayer,
    private var gamesData: HorizontalGamesSectionData?,
    uiScope: CoroutineScope
) :
    BasePresenterWithGameItem<GameSectionDetailsContract.View, GameSectionDetailsContract.Navigator>(
        gamesView, navigator, middleLayer, uiScope = uiScope,
        source = "home_screen"
    ),
    GameSectionDetailsContract.Presenter {

    /**
     * Reads gamesData on every access, so a showData call after onCreate replaces the data sees
     * the new list; null data gives an empty list.
     */
    private val games: List<LobbyGameInfo>
        get() = gamesData?.games ?: emptyList()

    override fun onCreate() {
        uiScope.launch {
            middleLayer.gameLayer.recentlyPlayed.recentlyPlayedCacheChangedTriggerFlow
                .onEach {
                    val lobbyGames = middleLayer.gamesRepository.getLobbyGames()
                    // Matches sections by id; if none matches, gamesData is kept as it was and
                    // nothing is redrawn.
                    val section = middleLayer.gameSections.firstOrNull { it?.sectionId == gamesData?.id }
                    if (section != null) {
                        gamesData = HorizontalGamesSectionData.from(
                            section, lobbyGames,
                            middleLayer.gameLayer.recentlyPlayed.recentlyPlayedList
                        )
                        showData()
                    }
                }
                .onCompletion { }
                .catch { exception -> Logger.e("recently played cache change error", exception) }
                .launchIn(uiScope)
        }
    }

    override fun onSortingChanged() = showData()

    /**
     * Looks up the sort type for this section id first, then the state for that type, defaulting
     * at each missing step.
     */
    override val sortState: OptionState
        get() {
            val section = gamesData ?: return OptionState()
            return middleLayer.settings
                .getSortState(middleLayer.settings
                    .getSortType(false, section.id), section.id) ?: OptionState()
        }

    override fun onStart() {
        showData()
    }

    private fun showData() {
        // The comparator is taken before launching, so the sort in effect at call time is the one
        // applied.
        val sortComparator = with(ContentManaging) { sortState.getSelectedNotDefaultComparator() }

        uiScope.launch {
            val sortedGameArray = withContext(Dispatchers.IO) {
                val games = games
                if (sortComparator != null) {
                    games.sortedWith(sortComparator)
                } else if (gamesData?.id == "recently_played") {
                    val lobbyGames = middleLayer.gamesRepository.getLobbyGames()

                    lobbyGames.filter { game -> games.contains(game) }
                } else games
            }

            view.fillList(sortedGameArray)
        }
    }

    /**
     * Only records an analytics event.
     */
    override fun sortButtonClicked() {
        middleLayer.analytics.sendEvent(Events.just("sorting_opened"))
    }
}
