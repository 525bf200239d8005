/*
 * Picks which games-sections builder the home screen uses, based on two switches: whether the
 * middle layer enables autoscroll categories, and whether game sections come from the server. The
 * two autoscroll builders also receive the context and the top-sections adapter. The two grouped
 * builders get neither and work only with the shared adapter, handler, navigator and recycler
 * view.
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

object SectionsBuilderFactory {
    /**
     * Returns one of four builders, all typed as BaseGamesSectionsBuilder. filtersFromServer
     * defaults to the repository's areGameSectionsEnabled() but can be overridden. Because
     * lobbySection and recyclerView after it have no defaults, a caller that omits it must pass
     * those two by name.
     */
    fun create(
        context: Context,
        topSectionsAdapter: SectionableRecyclerAdapter,
        middle: MiddleLayer,
        gameSectionHandler: GameSectionHandler,
        adapter: SectionableRecyclerAdapter,
        filterSectionSwitcher: PresenterWithGameItem?,
        navigator: MainScreenContract.Navigator,
        gameTileIdContainer: GameTileIdContainer,
        filtersFromServer: Boolean = middle.gamesRepository.areGameSectionsEnabled(),
        lobbySection: Style?,
        recyclerView: RecyclerView
    ): BaseGamesSectionsBuilder {
        // With autoscroll on, server-driven filters select the horizontal builder; otherwise the
        // autoscroll builder is used.
        return if (middle.isAutoscrollCategoryEnabled()) {
            if (filtersFromServer) {
                HorizontalGamesSectionBuilder(
                    context, topSectionsAdapter, middle, gameSectionHandler,
                    adapter, filterSectionSwitcher, navigator,
                    gameTileIdContainer, lobbySection, recyclerView
                )
            } else {
                AutoScrollGamesSectionsBuilder(
                    context, topSectionsAdapter, middle, gameSectionHandler,
                    adapter, filterSectionSwitcher, navigator,
                    gameTileIdContainer, lobbySection, recyclerView
                )
            }
        } else {
            // With autoscroll off, server filters select the horizontal-with-grouped builder and
            // local filters the grouped one; for example, autoscroll off with filtersFromServer
            // true yields HorizontalWithGroupedGamesSectionsBuilder.
            if (filtersFromServer) {
                HorizontalWithGroupedGamesSectionsBuilder(
                    middle, gameSectionHandler, adapter,
                    filterSectionSwitcher, navigator, gameTileIdContainer,
                    lobbySection, recyclerView
                )
            } else {
                GroupedGamesSectionsBuilder(
                    middle, gameSectionHandler, adapter,
                    filterSectionSwitcher, navigator, gameTileIdContainer,
                    lobbySection, recyclerView
                )
            }
        }
    }
}
