/*
 * Builds the lobby game list's sections when the sort and filter state can pick categories. With
 * no category picked, it inserts one games section after the sort/filter section. Otherwise it
 * inserts one games section per entry of the filter content map, with a title section before every
 * entry after the first. It also owns a second adapter, `topSectionsAdapter`, which it empties
 * whenever the visual state is cleared.
 */
package com.bralevo.unified.main.home.gamefilters.sectionsbuilder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.main.GameSectionHandler
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.gamelist.ContentManaging.filters
import com.bralevo.unified.main.home.gamefilters.GameTileIdContainer
import com.bralevo.unified.main.openedcategory.fixedcolumns.CategoryTitleSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.utils.addItemDecorationIfNotPresent

/**
 * `topSectionsAdapter` is kept apart from the base class's `adapter`, and only `clearVisualState`
 * touches it here. `context` is used only to build the category title sections.
 */
open class AutoScrollGamesSectionsBuilder(
    val context: Context,
    val topSectionsAdapter: SectionableRecyclerAdapter,
    middle: MiddleLayer,
    gameSectionHandler: GameSectionHandler,
    sectionableRecyclerAdapter: SectionableRecyclerAdapter,
    gameItemHandler: PresenterWithGameItem?,
    navigator: MainScreenContract.Navigator,
    gameTileIdContainer: GameTileIdContainer,
    style: Style?,
    recyclerView: RecyclerView
) : BaseGamesSectionsBuilder(middle, gameSectionHandler, sectionableRecyclerAdapter, gameItemHandler, navigator, gameTileIdContainer, style, recyclerView) {

    /**
     * `presenter` must be non-null on both paths, because `presenter!!` throws otherwise. Every
     * section is created with an empty game list.
     */
    override fun addGamesSection() {
        if (noCategorySelected()) {
            val gameSection = gameSectionHandler.createGamesSectionWithData(getStyle(), emptyList(), middle, GameItemCallbackWithPresenter(presenter!!))
            adapter.addSectionAfterSortFilterSection(gameSection)
            if (!isHorizontalSectionBuilder())
                recyclerView.addItemDecorationIfNotPresent(deprecatedGeneralItemDecoration)
        } else {
            // Despite its name, this flag only marks that the first entry has been handled, so
            // titles start from the second category.
            var isThereMoreThanOneCategory = false
            var position = 0
            // A null or empty map adds no sections at all.
            val filtersContentMap = middle.filters.filterSectionContentMap()
            // `position` counts what this loop inserted. For categories A, B and C the result is
            // A's section at 0, B's title at 1, B's section at 2, C's title at 3 and C's section
            // at 4.
            filtersContentMap?.entries?.forEach { entry ->
                // If there is more than one category selected the titles should be added and placed above every corresponding section
                if (isThereMoreThanOneCategory) {
                    adapter.addSectionAfterSortFilterSection(
                        CategoryTitleSection(context, middle, getCategoryTitleSectionStyle(), entry.key.id), position)
                    position++
                }
                isThereMoreThanOneCategory = true
                // The category id links each section to its map entry.
                val gameSection = gameSectionHandler.createGamesSectionWithData(getStyle(), emptyList(), middle, GameItemCallbackWithPresenter(presenter!!), entry.key.id)
                adapter.addSectionAfterSortFilterSection(gameSection, position)
                position++
                if (!isHorizontalSectionBuilder())
                    recyclerView.addItemDecorationIfNotPresent(deprecatedGeneralItemDecoration)
            }
        }
    }

    /**
     * The base call clears the main adapter, and then the top adapter is cleared as well.
     */
    override fun clearVisualState() {
        super.clearVisualState()
        topSectionsAdapter.clearSections()
    }
}
