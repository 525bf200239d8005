/*
 * Combines the grouped section with a horizontal section. It first lets the parent add the single
 * grouped games section, and the set flag makes the parent skip the general decoration. It then
 * adds a horizontal games section after the sort/filter section and applies the horizontal
 * decoration list.
 */
package com.bralevo.unified.main.home.gamefilters.sectionsbuilder

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.main.GameSectionHandler
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.home.gamefilters.GameTileIdContainer
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

class HorizontalWithGroupedGamesSectionsBuilder(middle: MiddleLayer,
                                                gameSectionHandler: GameSectionHandler,
                                                sectionableRecyclerAdapter: SectionableRecyclerAdapter,
                                                gameItemHandler: PresenterWithGameItem?,
                                                navigator: MainScreenContract.Navigator,
                                                gameTileIdContainer: GameTileIdContainer,
                                                style: Style?,
                                                recyclerView: RecyclerView) : GroupedGamesSectionsBuilder(middle,
        gameSectionHandler, sectionableRecyclerAdapter,
        gameItemHandler,
        navigator,
        gameTileIdContainer,
        style,
        recyclerView) {
    /**
     * Setting the flag here is what makes `super.addGamesSection()` leave out the general
     * decoration.
     */
    init {
        isHorizontalSectionBuilder = true
    }

    override fun addGamesSection() {
        // Both sections go through `addSectionAfterSortFilterSection` with no position. Their
        // final order therefore depends on how that method inserts.
        super.addGamesSection()
        adapter.addSectionAfterSortFilterSection(createHorizontalSection())
        recyclerView.addItemDecorations(horizontalSectionItemDecorations)
    }

    override fun isHorizontalSectionBuilder() = isHorizontalSectionBuilder
}
