/*
 * A horizontal variant of the auto-scroll builder. Its `init` marks it as horizontal. When no
 * category is picked it inserts one horizontal games section and adds the horizontal decoration
 * list. Otherwise it falls back to the per-category sections of the parent, where the horizontal
 * flag stops the general decoration from being added.
 */
package com.bralevo.unified.main.home.gamefilters.sectionsbuilder

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.main.GameSectionHandler
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.home.gamefilters.GameTileIdContainer
import com.bralevo.unified.recycler.SectionableRecyclerAdapter

class HorizontalGamesSectionBuilder(context: Context,
                                    topSectionsAdapter: SectionableRecyclerAdapter,
                                    middle: MiddleLayer,
                                    gameSectionHandler: GameSectionHandler,
                                    sectionableRecyclerAdapter: SectionableRecyclerAdapter,
                                    gameItemHandler: PresenterWithGameItem?,
                                    navigator: MainScreenContract.Navigator,
                                    gameTileIdContainer: GameTileIdContainer,
                                    style: Style?,
                                    recyclerView: RecyclerView) : AutoScrollGamesSectionsBuilder(
        context,
        topSectionsAdapter,
        middle,
        gameSectionHandler, sectionableRecyclerAdapter,
        gameItemHandler,
        navigator,
        gameTileIdContainer,
        style,
        recyclerView){
    /**
     * This runs after the base constructors, so the flag is already true by the time any section
     * is built.
     */
    init {
        isHorizontalSectionBuilder = true
    }

    override fun addGamesSection() {
        if (noCategorySelected()) {
            // `createHorizontalSection` needs a non-null presenter. Its click path opens the
            // section details for the current tile id.
            adapter.addSectionAfterSortFilterSection(createHorizontalSection())
            recyclerView.addItemDecorations(horizontalSectionItemDecorations)
        } else super.addGamesSection()
    }

    override fun isHorizontalSectionBuilder() = isHorizontalSectionBuilder
}
