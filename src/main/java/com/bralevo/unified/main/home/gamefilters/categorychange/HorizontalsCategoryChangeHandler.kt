package com.bralevo.unified.main.home.gamefilters.categorychange

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.sortFiltersSection.SortFiltersSectionStateImpl
import com.bralevo.unified.main.gamelist.GameListInteractor
import com.bralevo.unified.main.home.gamefilters.contentupdate.GamesContentUpdater
import com.bralevo.unified.main.home.gamefilters.scrolling.ContentScroller
import com.bralevo.unified.main.home.gamefilters.sectionsbuilder.GamesSectionsBuilder

import kotlinx.coroutines.CoroutineScope

/**
 * A [GamesCategoryChangedHandler] which handles changing horizontal categories when Game Sections are enabled.
 */
internal class HorizontalsCategoryChangeHandler(
    middle: MiddleLayer,
    recyclerView: RecyclerView,
    lifecycleScope: LifecycleCoroutineScope,
    contentScroller: ContentScroller,
    gamesContentUpdater: GamesContentUpdater,
    gamesSectionsBuilder: GamesSectionsBuilder
) : BaseCategoryChangedHandler(
    middle,
    lifecycleScope,
    recyclerView,
    contentScroller,
    gamesContentUpdater,
    gamesSectionsBuilder
) {

    /**
     * Handles only categories accepted by shouldHandleCategoryChange; any other new category that
     * differs from the old one is silently ignored here.
     */
    override fun onCategoryChanged(
        oldCategory: String?,
        newCategory: String,
        scope: CoroutineScope
    ) {
        // Selecting the current category again is a no-op for both branches below.
        if (oldCategory == newCategory) {
            // Do nothing
        } else if (with(SortFiltersSectionStateImpl) { newCategory.isInit() }) {
            // Set current filter
            filterRules.apply(
                newCategory,
                middle,
                lifecycleScope
            )
            // Re-Setup with the new category
            reSetupGames(scope)
        } else if (newCategory == "all")
        {
            // Set current filter
            filterRules.apply(
                newCategory,
                middle,
                lifecycleScope
            )

            // For "all" the games are not re-set up; the current content flow value is pushed back
            // through the game list instead.
            GameListInteractor.apply {
                removeAndAddGameList(gamesContentStateFlow.value)
            }
        }
    }

    /**
     * A method to check if this handler should be in charge of handler a category change event to [newCategory].
     */
    fun shouldHandleCategoryChange(newCategory: String): Boolean {
        // Must stay in step with the branches of onCategoryChanged, otherwise the grouped handler
        // would delegate categories this handler then ignores.
        return with(SortFiltersSectionStateImpl) { newCategory.isInit() }
            || newCategory == "all"
    }
}
