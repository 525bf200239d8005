/*
 * Inserts a single games section, with an empty list, after the sort/filter section, whatever
 * categories are picked. The general item decoration is added only when
 * `isHorizontalSectionBuilder()` is false. The horizontal grouped subclass sets that flag, so it
 * skips the decoration.
 */
package com.bralevo.unified.main.home.gamefilters.sectionsbuilder

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.main.GameSectionHandler
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.home.gamefilters.GameTileIdContainer
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.utils.addItemDecorationIfNotPresent

open class GroupedGamesSectionsBuilder(middle: MiddleLayer,
                                       gameSectionHandler: GameSectionHandler,
                                       sectionableRecyclerAdapter: SectionableRecyclerAdapter,
                                       gameItemHandler: PresenterWithGameItem?,
                                       navigator: MainScreenContract.Navigator,
                                       gameTileIdContainer: GameTileIdContainer,
                                       style: Style?,
                                       recyclerView: RecyclerView
) : BaseGamesSectionsBuilder(middle, gameSectionHandler, sectionableRecyclerAdapter, gameItemHandler, navigator, gameTileIdContainer, style, recyclerView) {

    override fun addGamesSection() {
        // `presenter!!` throws if the presenter is null, so a presenter is required here.
        val gameSection = gameSectionHandler.createGamesSectionWithData(getStyle(), emptyList(), middle, GameItemCallbackWithPresenter(presenter!!))
        adapter.addSectionAfterSortFilterSection(gameSection)
        // The check goes through the overridable method, so subclasses decide whether this
        // decoration applies.
        if (!isHorizontalSectionBuilder()) {
            recyclerView.addItemDecorationIfNotPresent(deprecatedGeneralItemDecoration)
        }
    }
}
