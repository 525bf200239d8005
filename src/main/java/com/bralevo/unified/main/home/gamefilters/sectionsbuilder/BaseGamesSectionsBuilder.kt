/*
 * Holds the state and helpers shared by all games-section builders: the target adapter and
 * `RecyclerView`, the game tile id source, style lookups and the item decorations. Subclasses
 * implement `addGamesSection`. `removeAndAddGameList` drops the old game and title sections and
 * then calls `addGamesSection` to rebuild them. The protected `isHorizontalSectionBuilder` flag
 * defaults to false. Subclasses set it to true to swap the general decoration for the horizontal
 * decoration list.
 */
package com.bralevo.unified.main.home.gamefilters.sectionsbuilder

import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.common.PresenterWithGameItem
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.GameSectionHandler
import com.bralevo.unified.main.MainScreenContract
import com.bralevo.unified.main.decoration.deprecated.DeprecatedBaseGameItemViewDecoration
import com.bralevo.unified.main.decoration.deprecated.DeprecatedGeneralItemDecoration
import com.bralevo.unified.main.decoration.main.BannerViewItemDecoration
import com.bralevo.unified.main.decoration.main.HorizontalGamesSectionItemDecoration
import com.bralevo.unified.main.decoration.main.RectangleContainerItemDecoration
import com.bralevo.unified.main.home.gamefilters.GameTileIdContainer
import com.bralevo.unified.main.openedcategory.horizontalscroll.HorizontalGamesSection
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.utils.addItemDecorationIfNotPresent
import com.bralevo.unified.utils.extentions.getPaddingInPx

abstract class BaseGamesSectionsBuilder(internal val middle: MiddleLayer,
                                        val gameSectionHandler: GameSectionHandler,
                                        val adapter: SectionableRecyclerAdapter,
                                        val presenter: PresenterWithGameItem?,
                                        private val navigator: MainScreenContract.Navigator,
                                        private val gameTileIdContainer: GameTileIdContainer,
                                        style: Style?,
                                        val recyclerView: RecyclerView
) : GamesSectionsBuilder {
    /**
     * Exposed as a plain field so that subclass `init` blocks can assign it directly. It is false
     * until such a block runs.
     */
    @JvmField
    protected var isHorizontalSectionBuilder = false
    /**
     * Built once, on first access, from the constructor's `style`. Later calls reuse the same four
     * instances.
     */
    val horizontalSectionItemDecorations: List<RecyclerView.ItemDecoration> by lazy {
        listOf(
                BannerViewItemDecoration(style, recyclerView),
                RectangleContainerItemDecoration(style, recyclerView),
                HorizontalGamesSectionItemDecoration(style, recyclerView),
                DeprecatedBaseGameItemViewDecoration(style, recyclerView)
        )
    }
    /**
     * The padding is half of the style's `marginBottom`, so 16 is passed as 8. If the style or its
     * margin is null, null is passed to `getPaddingInPx`.
     */
    val deprecatedGeneralItemDecoration: RecyclerView.ItemDecoration by lazy {
        val padding = recyclerView.context.getPaddingInPx(style?.marginBottom?.div(2))
        DeprecatedGeneralItemDecoration(style, recyclerView, padding)
    }

    /**
     * Removes every section from `adapter`, not only the game sections.
     */
    override fun clearVisualState() {
        adapter.clearSections()
    }

    /**
     * The click lambda reads the game tile id when it runs, not when the section is created. A
     * null id becomes an empty string.
     */
    fun createHorizontalSection() : HorizontalGamesSection {
        return gameSectionHandler.createHorizontalGamesSectionWithData(getCategoryTitleSectionStyle(),
                getStyle(),
                emptyList(),
                middle, GameItemCallbackWithPresenter(presenter!!)) {
            navigator.goToGameSectionDetails(it, gameTileId().orEmpty())
        }
    }

    fun RecyclerView.addItemDecorations(list: List<RecyclerView.ItemDecoration>) {
        list.forEach {
            addItemDecorationIfNotPresent(it)
        }
    }

    fun gameTileId() = gameTileIdContainer.getGameTileId()

    /**
     * Uses one fixed style key and falls back to a default `Style()` when that key is missing.
     */
    fun getCategoryTitleSectionStyle(): Style {
        return middle.lobbyRepository.styles["sort_filters_search:sort_filters_search_"] ?: Style()
    }

    /**
     * The style is looked up by the current game tile id, with the same default when nothing
     * matches.
     */
    fun getStyle() = middle.lobbyRepository.styles[gameTileIdContainer.getGameTileId()] ?: Style()

    open fun isHorizontalSectionBuilder() = isHorizontalSectionBuilder

    fun noCategorySelected() = middle.sortFiltersSectionState.noCategorySelected()

    /**
     * Removal must come first, so that the rebuilt sections do not sit next to stale ones.
     * `gameList` is not read; the new sections start empty.
     */
    override fun removeAndAddGameList(gameList: List<LobbyGameInfo>) {
        adapter.removeAllGameSectionsAndTitleSections()
        addGamesSection()
    }
}
