package com.bralevo.unified.main.home.gamefilters.categorychange

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.main.gamelist.ContentManaging
import com.bralevo.unified.main.gamelist.FilterRules
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.home.gamefilters.contentupdate.GamesContentUpdater
import com.bralevo.unified.main.home.gamefilters.scrolling.ContentScroller
import com.bralevo.unified.main.home.gamefilters.sectionsbuilder.GamesSectionsBuilder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The common part of the [CategoryChangedHandler]s of the home screen: the filter rules of the
 * sort and filter section, and rebuilding the games sections for a new category.
 */
internal abstract class BaseCategoryChangedHandler(
    val middle: MiddleLayer,
    val lifecycleScope: LifecycleCoroutineScope,
    val recyclerView: RecyclerView,
    val contentScroller: ContentScroller,
    val gamesContentUpdater: GamesContentUpdater,
    val gamesSectionsBuilder: GamesSectionsBuilder
) : CategoryChangedHandler {

    /**
     * The filter rules as they stand in the saved filters state.
     */
    val filterRules: FilterRules
        get() = ContentManaging.getFilters(middle)

    override fun validateFiltersMap() {
        val rules = filterRules
        rules.update(middle.sortFiltersSectionState.categoryCheckedStateFlow.value)
        middle.settings.mainScreenFiltersState.state = rules.createDataForOptionState()
    }

    override fun getCategoryKey(category: String): String? = filterRules.getContentRule(category)?.key?.text

    override fun scrollToBeginningOnCategoryChange(): Boolean = true

    /**
     * Builds the games sections again and fills them with the current games.
     */
    fun reSetupGames(scope: CoroutineScope) {
        scope.launch {
            removeAndAddGameList(GameListInteractor.gamesContentStateFlow.value)
        }
    }

    fun removeAndAddGameList(games: List<LobbyGameInfo>) {
        gamesSectionsBuilder.removeAndAddGameList(games)
        gamesContentUpdater.updateGameList(games)
    }
}
